// Stands in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): Google's servers are out of reach, so the token is made on the device.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

/** The token lives until deleteInstanceId drops it; the next request then makes a new one. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String current;
        synchronized (this) {
            if (token == null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                token = id.substring(0, 11) + ":" + UUID.randomUUID().toString().replace("-", "") + id.substring(11);
            }
            current = token;
        }
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return current;
            }
        });
    }

    /**
     * Only drops the token held here, with no network call; the library's version is a blocking
     * request to the server.
     */
    public void deleteInstanceId() throws IOException {
        synchronized (this) {
            token = null;
        }
    }
}
