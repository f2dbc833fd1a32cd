/*
 * Concrete TaskApiCall returned by TaskApiCall.Builder.build; it keeps the builder so
 * TaskCallRequest can later invoke the builder's executor.
 */
package api.internal;

public final class BuilderApiCall extends TaskApiCall {
   public final TaskApiCall.Builder builder;

   public BuilderApiCall(TaskApiCall.Builder builder, yd.d_2[] features, boolean autoResolve, int minimumVersion) {
      super(features, autoResolve, minimumVersion);
      this.builder = builder;
   }
}
