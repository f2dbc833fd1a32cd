/*
 * Describes a task-based remote call: the features it needs, whether missing features may be
 * auto-resolved, and a minimum version. Builder collects these plus an executor, and build returns
 * a BuilderApiCall that keeps the builder.
 */
package api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<A, ResultT> {
   public final yd.d_2[] features;
   public final boolean allowAutoResolve;
   public final int minimumVersion;

   public TaskApiCall(yd.d_2[] features, boolean autoResolve, int minimumVersion) {
      this.features = features;
      // Auto-resolve is allowed only when features are given; e.g. null features with autoResolve
      // true yields false.
      this.allowAutoResolve = features != null && autoResolve;
      this.minimumVersion = minimumVersion;
   }

   public static <A, ResultT> Builder<A, ResultT> builder() {
      return new Builder<>();
   }

   public static final class Builder<A, ResultT> {
      public RemoteCall<A, TaskCompletionSource<ResultT>> executor;
      public yd.d_2[] features;
      public boolean autoResolve;
      public int minimumVersion;

      public Builder() {
         // Defaults are auto-resolve on, minimum version 0 and no features.
         this.autoResolve = true;
         this.minimumVersion = 0;
      }

      public final TaskApiCall<A, ResultT> build() {
         boolean hasExecutor;
         if (this.executor != null) {
            hasExecutor = true;
         } else {
            hasExecutor = false;
         }

         // An executor must be set; the flag and this message go to ce.m_2.b before the call is
         // built.
         ce.m_2.b(hasExecutor, "execute parameter required");
         return new BuilderApiCall(this, this.features, this.autoResolve, this.minimumVersion);
      }

   }
}
