/*
 * Task call that removes a listener registration by key from the request's registration map h. f
 * and g look up the same entry without removing it, giving false and null when none is stored.
 * doExecute removes the entry and passes the task source to the unregister method.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationRemoval extends TaskCompletionCall<Boolean> {
   public final h_2.a_2<?> registrationKey;

   @Override
   public final boolean f(x_2<?> request) {
      h0_2 registration = (h0_2)request.h.get(this.registrationKey);
      boolean autoResolve;
      if (registration != null && registration.a.c) {
         autoResolve = true;
      } else {
         autoResolve = false;
      }

      return autoResolve;
   }

   @Override
   public final yd.d_2[] g(x_2<?> request) {
      h0_2 registration = (h0_2)request.h.get(this.registrationKey);
      if (registration == null) {
         return null;
      }

      return registration.a.b;
   }

   @Override
   public final void doExecute(x_2<?> request) throws RemoteException {
      // With a registration, the client and source go to the unregister method, and the holder's
      // key b is cleared afterwards. With none, the task completes with false at once, so removing
      // the same key twice yields false the second time.
      h0_2 registration = (h0_2)request.h.remove(this.registrationKey);
      if (registration != null) {
         RegistrationBase unregisterMethod = registration.b;
         zd.a_2.e_2 client = request.d;
         TaskCompletionSource<Boolean> source = this.completionSource;
         ((k0_2)unregisterMethod).a.unregisterMethod.invoke(client, source);
         registration.a.a.b = null;
      } else {
         this.completionSource.trySetResult(Boolean.FALSE);
      }

   }

   public RegistrationRemoval(h_2.a_2<?> registrationKey, TaskCompletionSource<Boolean> completionSource) {
      super(4, completionSource);
      this.registrationKey = registrationKey;
   }

   @Override
   public final void registerPending(PendingResultManager manager, boolean force) {
   }
}
