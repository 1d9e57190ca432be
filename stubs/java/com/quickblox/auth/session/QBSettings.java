// Stand-in for the QuickBlox SDK class QBSettings: application credentials, account key, endpoints and zone.
package com.quickblox.auth.session;

import android.content.Context;

import com.quickblox.core.LocalStore;
import com.quickblox.core.ServiceZone;

/** Requests fail with 401 until init has been given an application id, auth key and secret. */
public class QBSettings {

    private static final QBSettings INSTANCE = new QBSettings();

    private String accountKey;
    private String apiEndpoint;
    private String chatEndpoint;
    private ServiceZone zone;

    public static QBSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String authKey, String authSecret) {
        LocalStore.get().configure(appId, authKey, authSecret);
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setEndpoints(String apiEndpoint, String chatEndpoint, ServiceZone zone) {
        if (apiEndpoint == null || apiEndpoint.isEmpty() || chatEndpoint == null || chatEndpoint.isEmpty()) {
            throw new IllegalArgumentException("both endpoints are required");
        }
        this.apiEndpoint = apiEndpoint;
        this.chatEndpoint = chatEndpoint;
        this.zone = zone;
    }

    public void setZone(ServiceZone zone) {
        this.zone = zone;
    }
}
