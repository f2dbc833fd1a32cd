// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no push service reaches it here; a test hands it messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/** A service that receives the app's push messages through {@link #onMessageReceived}. */
public class FirebaseMessagingService extends Service {

    /** Called for each message that reaches the app while it runs. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when the device gets a new registration token. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
