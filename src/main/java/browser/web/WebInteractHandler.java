/*
 * Handler for WebPageView's long-press messages that holds its owner weakly, so queued messages do
 * not keep the owner reachable. handleMessage returns when the owner is gone, the owner has no
 * listener, or the message has no data.
 */
package browser.web;

import android.os.Handler;
import android.os.Message;

import browsercore.WebInteractable;

import java.lang.ref.WeakReference;

public final class WebInteractHandler extends Handler {

    public WeakReference ownerRef;

    public WebInteractHandler(WebInteractable owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        WebInteractable owner = (WebInteractable)this.ownerRef.get();
        if (owner != null) {
            if (owner.getOnWebInteractListener() == null) {
                return;
            } else if (msg.getData() == null) {
                return;
            }

            msg.getData().getString("url");
        }
    }
}
