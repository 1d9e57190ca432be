/*
 * Initialises QuickBlox whenever the app returns to the foreground, which it detects by counting
 * activities between onActivityStarted and onActivityStopped. When the count is 0 at a start,
 * QuickBlox credentials are read from PreferenceStore and passed to MyApplication.initQuickBlox.
 * That call is skipped if any of the four required keys is null.
 */
package com.jallerio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jallerio.util.PreferenceStore;

public class QuickBloxInitializer implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started activities not yet stopped; a value of 0 at onActivityStarted marks a
     * return to the foreground.
     */
    private int startedActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivityCount == 0) {
            /**Acts like an onAppForegrounded*/
            PreferenceStore.initializeInstance2(activity);
            // The store is initialised just above from the activity, so getInstance has a store to
            // read here.
            PreferenceStore preferenceStore = PreferenceStore.getInstance();

            // Endpoint keys may be null.
            if (preferenceStore.getString("quickBloxAppId") != null &&
                    preferenceStore.getString("quickBloxAuthKey") != null &&
                    preferenceStore.getString("quickBloxAuthSecret") != null &&
                    preferenceStore.getString("quickBloxAccountKey") != null) {

                MyApplication.getInstance().initQuickBlox(
                        preferenceStore.getString("quickBloxAppId"),
                        preferenceStore.getString("quickBloxAuthKey"),
                        preferenceStore.getString("quickBloxAuthSecret"),
                        preferenceStore.getString("quickBloxAccountKey"),
                        preferenceStore.getString("quickBloxApiEndPoint"),
                        preferenceStore.getString("quickBloxChatEndPoint")
                );
            }
        }

        // Incremented after the check, so only the first start of each foreground period triggers
        // initialisation.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
