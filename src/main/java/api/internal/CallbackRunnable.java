/*
 * Runnable that runs one of several unrelated callbacks, chosen by kind, with each case casting
 * first and second to the types it expects. Kind 0 finishes a sign-in: it hands the account
 * accessor and scopes to the connection or reports a failure result, then calls o() on the
 * coordinator's h. Other kinds pass on a load error, run a task with a Context, hand a value on,
 * or pipe an InputStream into a file descriptor. The rest report an error event, clear a pending
 * value, deliver settings, or fill an AtomicReference and wake its waiter.
 */
package api.internal;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import bd.m2_2;

import app.utils.r4_2;
import app.utils.r5_2;
import app.utils.t1_2;
import app.utils.w1_2;
import app.utils.w3_2;
import app.utils.x6_2;
import app.utils.z3_2;

import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import ne.al2;
import ne.cc0;
import ne.gm2;
import ne.gw1;
import ne.hm2;
import ne.mj2;
import ne.nl2;
import ne.nn_2;
import ne.wa1;
import ne.wl1;
import ne.ya0;
import ne.yh_2;
import ne.zh_2;

public final class CallbackRunnable implements Runnable {
   /**
    * Selects the branch that run executes; any value other than 0 through 8 falls to the default
    * settings branch.
    */
   public final int kind;
   public final Object first;
   public final Object second;

   public CallbackRunnable(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes the same two values in reverse order; the marker argument is not stored and only
    * selects this overload.
    */
   public CallbackRunnable(Object second, Object first, int kind, android.support.v4.media.a_2 marker) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            o0_2 coordinator = (o0_2)this.first;
            ef.l_2 signInResponse = (ef.l_2)this.second;
            yd.b_2 connectionResult = signInResponse.d;
            // Only a successful sign-in result goes on to inspect the account response; otherwise
            // that result itself is passed to the connection's b.
            if (connectionResult.isSuccess()) {
               ce.e0_2 accountResponse = signInResponse.e;
               Objects.requireNonNull(accountResponse, "null reference");
               yd.b_2 accountResult = accountResponse.e;
               // When sign-in succeeded but account resolution did not, the case logs with a stack
               // trace and reports the account result through b. It then calls h.o() and returns
               // early, skipping the accessor step.
               if (!accountResult.isSuccess()) {
                  String resultText = String.valueOf(accountResult);
                  Exception trace = new Exception();
                  Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), trace);
                  ((a0_2)coordinator.i).b(accountResult);
                  ((ce.b_2)coordinator.h).o();
                  return;
               }

               n0_2 callbacks = coordinator.i;
               ce.h_2 accountAccessor = accountResponse.i();
               Set<Scope> scopes = coordinator.f;
               a0_2 connection = (a0_2)callbacks;
               // The accessor and the scopes must both be non-null. They are stored on the
               // connection, and passed to a.f right away only when the connection's e flag is
               // set.
               if (accountAccessor != null && scopes != null) {
                  connection.c = accountAccessor;
                  connection.d = scopes;
                  if (connection.e) {
                     connection.a.f(accountAccessor, scopes);
                  }
               } else {
                  Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                  // A null accessor or scope set is reported as a new result with code 4.
                  connection.b(new yd.b_2(4, null, null));
               }
            } else {
               ((a0_2)coordinator.i).b(connectionResult);
            }

            ((ce.b_2)coordinator.h).o();
            break;
         }
         case 1: {
            zh_2 listener = ((yh_2)this.first).g;
            IOException error = (IOException)this.second;
            cc0 loader = (cc0)listener;
            ya0 callback = loader.o_2;
            if (callback != null) {
               // When the loader's j.k flag is set, the error goes to callback.b; otherwise it is
               // reported under the name onLoadError. With no callback set, nothing happens.
               if (loader.j.k) {
                  callback.b(error);
               } else {
                  callback.d("onLoadError", error);
               }
            }
            break;
         }
         case 2: {
            nn_2 task = (nn_2)this.second;
            task.a((Context)this.first);
            break;
         }
         case 3: {
            wl1 owner = (wl1)this.second;
            m2_2 value = (m2_2)this.first;
            owner.g.d.a(value);
            break;
         }
         case 4: {
            InputStream input = (InputStream)this.second;
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor)this.first;
            // Hands the input and an auto-closing stream over the descriptor to ge.i_2.b, then
            // closes both streams. On failure each stream is still closed, any close error is
            // passed with the first error to gw1.b, and the first error is rethrown. Only
            // IOExceptions are dropped here; other throwables leave run.
            try {
               try {
                  OutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                  try {
                     ge.i_2.b(input, output, false);
                  } catch (Throwable copyError) {
                     try {
                        output.close();
                     } catch (Throwable closeError) {
                        gw1.b(copyError, closeError);
                     }
                     throw copyError;
                  }
                  output.close();
               } catch (Throwable error) {
                  if (input != null) {
                     try {
                        input.close();
                     } catch (Throwable closeError) {
                        gw1.b(error, closeError);
                     }
                  }
                  throw error;
               }
               input.close();
            } catch (IOException ignored) {
               // I/O failures while piping the stream are ignored
            }
            break;
         }
         case 5: {
            gm2 source = (gm2)this.second;
            Exception error = (Exception)this.first;
            hm2 handler = source.b;
            int unused = wa1.a;
            nl2 player = ((mj2)handler).c.p;
            al2 eventTime = player.o();
            // The event time is computed once, so the same value goes both to k and into the u0_2
            // wrapped around the error, under event code 1014.
            player.k(eventTime, 1014, new ne.u0_2(eventTime, error, 1));
            break;
         }
         case 6:
            ((z3_2)this.second).g();
            // When a8.h_2.q() is true, this same runnable is handed to e().q instead of touching
            // the value now.
            if (a8.h_2.q()) {
               ((z3_2)this.second).e().q(this);
            } else {
               // Otherwise c is read and then zeroed before b() is called, so b() runs only when c
               // was nonzero, and an immediate second run does not call it again.
               boolean pending = ((bf.m_2)this.first).c != 0L;
               ((bf.m_2)this.first).c = 0L;
               if (pending) {
                  ((bf.m_2)this.first).b();
               }
            }
            break;
         case 7: {
            // c.a() is called on the service before the settings are handed to c.q.
            w3_2 service = (w3_2)this.first;
            service.c.a();
            service = (w3_2)this.first;
            x6_2 settings = (x6_2)this.second;
            service.c.q(settings);
            break;
         }
         case 8:
            // Runs while holding the reference's monitor so that notify can wake a thread waiting
            // on it. The finally block notifies even if computing the value throws, which leaves
            // the reference unchanged.
            synchronized((AtomicReference)this.second) {
               try {
                  AtomicReference reference = (AtomicReference)this.second;
                  r4_2 service = (r4_2)this.first;
                  reference.set(service.c.i.j(service.c.r().l(), t1_2.P));
               } finally {
                  ((AtomicReference)this.second).notify();
               }
            }
            break;
         default: {
            r5_2 service = (r5_2)this.first;
            w1_2 binder = service.f_3;
            // Without a binder nothing is sent, and a failure message is passed to c.f().h.a.
            if (binder == null) {
               service.c.f().h.a("Failed to send consent settings to service");
            } else {
               try {
                  x6_2 settings = (x6_2)this.second;
                  // The settings go through ce.m_2.h before v1 sends them, and r() runs only after
                  // v1 returns. A RemoteException is passed with a message to c.f().h.b.
                  ce.m_2.h(settings);
                  binder.v1((x6_2)this.second);
                  ((r5_2)this.first).r();
               } catch (RemoteException e) {
                  ((r5_2)this.first).c.f().h.b("Failed to send consent settings to the service", e);
                  return;
               }
            }
         }
      }

   }
}
