/*
 * Shows short toasts from any thread. The string-resource variant resolves the text and then
 * delegates to the text variant. When the application context is not yet set, nothing is shown.
 */
package com.jallerio.utils.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.jallerio.MyApplication;

/**
 * Short toasts through the application context; callable from any thread.
 */
public class Toaster {

    private Toaster() {

    }

    public static void shortToast(@StringRes int textRes) {
        Context context = MyApplication.getAppContext();
        if (context != null) {
            shortToast(context.getString(textRes));
        }
    }

    public static void shortToast(final String text) {
        final Context context = MyApplication.getAppContext();
        if (context == null) {
            return;
        }

        // Toast needs a Looper thread, so a call from any other thread is posted to the main
        // looper and shown there later; a main-thread call shows the toast at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
