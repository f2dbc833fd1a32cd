/*
 * Holds the API client so callbacks such as DisconnectRunnable can reach it.
 */
package api.internal;

public final class ConnectionCallbacksImpl implements ce.b_2.e_2 {
   public final x_2 apiClient;

   public ConnectionCallbacksImpl(x_2 apiClient) {
      this.apiClient = apiClient;
   }
}
