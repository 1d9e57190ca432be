/*
 * Gives subclasses shared UI helpers and ties EventBus membership to the start and stop window. A
 * fragment is registered in onStart only if BaseActivity.subscribes says it has handlers, and it
 * is removed in onStop. The helpers that reach the activity (login prompt, restart, links, e-mail)
 * assume the fragment is attached, and the login prompt also assumes the host is a BaseActivity.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.learningcurve_plp.R;
import com.jallerio.presention.ui.activities.BaseActivity;
import com.jallerio.presention.ui.activities.SplashActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Base of the app's fragments: snackbars on the view that subclasses supply, toasts, the login
 * prompt, the language code, the restart at the splash screen, links, e-mail, and the EventBus
 * registration of subclasses that subscribe.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View getSnackbarView();

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (BaseActivity.subscribes(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public Snackbar showSnackbarWithRetry(String message, View.OnClickListener listener) {
        // Returns null and shows nothing when the subclass has no view yet, so callers must check
        // before using the result.
        if (getSnackbarView() == null) {
            return null;
        }
        // LENGTH_INDEFINITE keeps the bar up until retry is tapped or it is dismissed.
        Snackbar snackbar = Snackbar.make(getSnackbarView(), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.label_retry, listener);
        snackbar.show();
        return snackbar;
    }

    /**
     * The language the app runs in; MyApplication sets it from the user's preferred language.
     */
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Starts the app again at the splash screen, with the back history cleared.
     */
    public void restartToSplash() {
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity of the task, so pressing back on
        // the splash leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showLoginDialog(Context context) {
        ((BaseActivity) getActivity()).showAuthDialog(context);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void sendEmail(String address) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle e-mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }
}
