/*
 * Base of the screens shown before the main content. It adds a Play Services check, a push token
 * request and two blocking dialogs. Neither dialog can be cancelled, so the only way out is its
 * confirm action, which ends with finishAffinity.
 */
package com.jallerio.presention.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.SimpleActionListener;
import com.jallerio.fcm.MyFirebaseMessagingService;
import com.jallerio.presention.ui.custom.ConfirmDialog;

/**
 * Base of the screens on the way in (start, login, privacy policy, ...): Play Services, push
 * registration and the two dialogs that stop the way in.
 */
public abstract class BaseSwipeActivity extends BaseActivity {

    /**
     * Shows the back arrow in the action bar, if the screen has one.
     */
    protected void setUpContentView() {
        // The action bar is null when the theme has none and no toolbar has been set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean checkPlayServices(Activity activity) {
        // Any status other than SUCCESS counts as unavailable, and no resolution dialog is shown.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /**
     * The result arrives as the local broadcast "registrationComplete".
     */
    public void registerForPush() {
        // A new MyFirebaseMessagingService object is created only to call requestToken with this
        // activity as the context.
        new MyFirebaseMessagingService().requestToken(this);
    }

    /**
     * The licence has run out: the session is cleared and the app closes.
     */
    public void showLicenseExpiredDialog(final Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity, R.string.title_license_expired, R.string.msg_license_expired, new SimpleActionListener() {
            @Override
            public void onAction() {
                SessionManager.getInstance().clearSession();
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                activity.finishAffinity();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * This version is below the minimum: the store page opens and the app closes.
     */
    public void showForceUpdateDialog(final Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity, R.string.title_update_required, R.string.msg_update_required, new SimpleActionListener() {
            @Override
            public void onAction() {
                // The store page is started first, then the app's activities close; the store runs
                // as a separate app.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                activity.finishAffinity();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
