/*
 * Mutable holder for a listener's register and unregister calls, its listener holder, and its
 * features with a count.
 */
package api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterMethods<A, L> {
   public RemoteCall<A, TaskCompletionSource<Void>> registerMethod;
   public RemoteCall<A, TaskCompletionSource<Boolean>> unregisterMethod;
   public h_2<L> listenerHolder;
   public yd.d_2[] features;
   public int featureCount;
}
