// Stands in for com.google.android.gms.common.GoogleApiAvailability (play-services-base): checks the device for the Play services package.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GoogleApiAvailability {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0);
            // Only checks that the package is present and enabled, so
            // SERVICE_VERSION_UPDATE_REQUIRED never comes back; the library also checks the
            // installed version and signature.
            return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    /** Null when the error is not one the user can resolve; otherwise a dialog that can open the store page. */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode) {
        if (!isUserResolvableError(errorCode)) return null;
        String message = errorCode == ConnectionResult.SERVICE_DISABLED
                ? "This app won't work unless you enable Google Play services."
                : errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                ? "This app won't run unless you update Google Play services."
                : "This app won't run without Google Play services, which are missing from your phone.";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, null);
        final Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS_PACKAGE));
        if (store.resolveActivity(activity.getPackageManager()) != null) {
            builder.setPositiveButton("Get Google Play services", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        activity.startActivityForResult(store, requestCode);
                    } catch (ActivityNotFoundException ignored) {
                        // the store went away between the check and the click
                    }
                }
            });
        }
        return builder.create();
    }
}
