// Stands in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push as the host delivers it, data keys plus an optional notification body ("gcm.notification.body").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Drops only keys starting with gcm.; the library's getData also leaves out google.
            // keys and from, message_type and collapse_key.
            if (!key.startsWith("gcm.")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    public Notification getNotification() {
        return bundle.containsKey(NOTIFICATION_BODY) ? new Notification(bundle.getString(NOTIFICATION_BODY)) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
