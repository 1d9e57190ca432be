/*
 * Behaviour shared by the app's activities. The snackbar helpers fall back to a long toast when
 * the subclass returns no anchor view, and showSnackbar picks the retry form or the plain form by
 * whether a listener is given. onStart registers the activity with the default EventBus only when
 * its class or a superclass declares an @Subscribe method, and onStop unregisters it. The static
 * schedule and cancel pair build equal PendingIntents, so cancel stops the alarm that schedule
 * set. The auth dialog links the sign-out steps: delete the push instance id, clear the session,
 * then restart at login.
 */
package com.jallerio.presention.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.SimpleActionListener;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.util.FileCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;

/**
 * Base of the app's screens: snackbars on the view that subclasses supply, toasts, the keyboard,
 * the login prompt, the EventBus registration of subclasses that subscribe, and the schedule of
 * the unseen-count checks in NotificationsReceiver.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * How often NotificationsReceiver fetches the unseen counts.
     */
    private static final long NOTIFICATIONS_INTERVAL = 60 * 1000;

    /**
     * The view that snackbars attach to; null means this screen shows none.
     */
    protected abstract View getSnackbarAnchor();

    public static void scheduleNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device. The first alarm fires
        // now and then about every 60000 ms, inexactly from API 19 on. setRepeating replaces an
        // earlier alarm with an equal PendingIntent, so repeated calls do not stack.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                NOTIFICATIONS_INTERVAL, notificationsIntent(context));
    }

    public static void cancelNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This matches only because notificationsIntent builds an equal PendingIntent each time,
        // with the same receiver and request code 0.
        alarmManager.cancel(notificationsIntent(context));
    }

    private static PendingIntent notificationsIntent(Context context) {
        Intent intent = new Intent(context, NotificationsReceiver.class);
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent for this Intent and request code.
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isRegistered avoids EventBus's exception for a second registration, and subscribes()
        // avoids its exception for a class with no @Subscribe method.
        if (subscribes(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus refuses to register an object without @Subscribe methods.
     */
    public static boolean subscribes(Object subscriber) {
        // Walks from the runtime class up to Object, because getDeclaredMethods leaves out
        // inherited methods. For example, a subclass whose parent alone declares an @Subscribe
        // method still returns true.
        for (Class<?> c = subscriber.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Snackbar showMessageSnackbar(String message) {
        // With no anchor, the message goes to a long toast and null is returned, so callers must
        // handle a null Snackbar.
        if (getSnackbarAnchor() == null) {
            showToast(message);
            return null;
        }
        Snackbar snackbar = Snackbar.make(getSnackbarAnchor(), message, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }

    public Snackbar showRetrySnackbar(String message, View.OnClickListener listener) {
        if (getSnackbarAnchor() == null) {
            showToast(message);
            return null;
        }
        // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is dismissed in
        // code.
        Snackbar snackbar = Snackbar.make(getSnackbarAnchor(), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.label_retry, listener);
        snackbar.show();
        return snackbar;
    }

    /**
     * A snackbar with a retry action when there is a listener, else a plain message.
     */
    public void showSnackbar(String message, View.OnClickListener listener) {
        if (listener != null) {
            showRetrySnackbar(message, listener);
        } else {
            showMessageSnackbar(message);
        }
    }

    /**
     * The toolbar becomes the action bar with a back arrow.
     */
    protected void setupToolbarNavigation(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null right after setSupportActionBar has been given a
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens a downloaded file with an app for its type; url is where it came from.
     */
    public void openFile(String path, String url) {
        FileCache.openFile(this, path, url);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the focused view's window token; when nothing has focus, the keyboard is left
            // as it is.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tells the user the session has ended; on OK the session is cleared and login starts as a
     * new task.
     */
    public void showAuthDialog(final Context context) {
        new ConfirmDialog(context, R.string.title_dialog_login, R.string.dialog_msg_auth, new SimpleActionListener() {
            @Override
            public void onAction() {
                // The steps run in order: delete the instance id, clear the session, start login.
                // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot
                // return to the signed-out screens.
                deleteInstanceId();
                SessionManager.getInstance().clearSession();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * An IOException is ignored, so signing out goes on even if the deletion fails.
     */
    public void deleteInstanceId() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
        }
    }
}
