/*
 * Task call that registers a listener: f and g report the registration's auto-resolve flag and
 * features. doExecute invokes the register method with the client and the task source, then stores
 * the registration in the request's map h under its key. It records nothing with a
 * PendingResultManager.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureTaskCall extends TaskCompletionCall<Void> {
   public final h0_2 registration;

   @Override
   public final boolean f(x_2<?> request) {
      return this.registration.a.c;
   }

   @Override
   public final yd.d_2[] g(x_2<?> request) {
      return this.registration.a.b;
   }

   @Override
   public final void doExecute(x_2<?> request) throws RemoteException {
      k_2 listenerMethod = this.registration.a;
      zd.a_2.e_2 client = request.d;
      TaskCompletionSource<Void> source = this.completionSource;
      ((j0_2)listenerMethod).d.registerMethod.invoke(client, source);

      h_2.a_2 key = this.registration.a.a.b;
      // With a null key the registration is not stored, so a later RegistrationRemoval cannot find
      // it.
      if (key != null) {
         request.h.put(key, this.registration);
      }

   }

   public FeatureTaskCall(h0_2 registration, TaskCompletionSource<Void> completionSource) {
      super(3, completionSource);
      this.registration = registration;
   }

   @Override
   public final void registerPending(PendingResultManager manager, boolean force) {
   }
}
