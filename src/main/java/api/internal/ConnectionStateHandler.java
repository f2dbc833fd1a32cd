/*
 * Turns a boolean state change into message 1 carrying the boolean, sent to the manager's Handler
 * p so it is handled on that handler's thread.
 */
package api.internal;

import android.os.Handler;

public final class ConnectionStateHandler implements b_2.a_2 {
   public final e_2 manager;

   public ConnectionStateHandler(e_2 manager) {
      this.manager = manager;
   }

   @Override
   public final void a(boolean state) {
      Handler handler = this.manager.p;
      handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
   }
}
