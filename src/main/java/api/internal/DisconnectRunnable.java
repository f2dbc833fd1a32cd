/*
 * Disconnects the owner's client by passing client.b a reason made of the client's runtime class
 * name plus a signed-out notice.
 */
package api.internal;

public final class DisconnectRunnable implements Runnable {
   public final ConnectionCallbacksImpl owner;

   public DisconnectRunnable(ConnectionCallbacksImpl owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      zd.a_2.e_2 client = this.owner.apiClient.d;
      client.b(client.getClass().getName().concat(" disconnecting because it was signed out."));
   }
}
