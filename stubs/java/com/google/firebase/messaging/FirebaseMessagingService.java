// Stands in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): its served build needs firebase-iid, whose token service is out of reach; here the host hands messages in.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String messageId, Exception exception) {
    }

    /**
     * Returns no binder, unlike the library's service, which binds.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
