/*
 * Base class for the dialog fragments, supplying snackbars, the shared loading dialog and a login
 * prompt. onAttach keeps the host Context in a field that promptLogin and the loading helpers use,
 * so those calls only work after attachment. Snackbars are anchored to whatever view each subclass
 * returns from getContainerView. Accepting the login prompt deletes the Firebase instance id,
 * clears the session and restarts the app at LoginActivity.
 */
package com.jallerio.presention.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.SimpleActionListener;
import com.jallerio.presention.ui.activities.LoginActivity;
import com.jallerio.presention.ui.custom.ConfirmDialog;

import java.io.IOException;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;

    /**
     * Subclasses return a view inside their dialog layout, and both snackbar methods attach to it.
     */
    protected abstract View getContainerView();

    public void promptLogin() {
        showLoginPrompt(context);
    }

    public void showLoginPrompt(Context context) {
       new ConfirmDialog(context, R.string.title_dialog_login, R.string.dialog_msg_auth, new SimpleActionListener() {
            @Override
            public void onAction() {
                deleteFirebaseInstance();
                SessionManager.getInstance().clearSession();
                Intent i = new Intent(context, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK discards the current task's activities, so
                // back navigation cannot return to the signed-out screens.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        }).show();
    }

    public Snackbar showSnackbar(String message) { Snackbar snackbar = Snackbar
            .make(
                    getContainerView(),
                    message,
                    Snackbar.LENGTH_LONG);
            snackbar.show();
            return snackbar;
    }

    /**
     * Only delegates to showRetrySnackbar and drops the returned snackbar.
     */
    public void showSnackbar(String message, View.OnClickListener listener) { showRetrySnackbar(message, listener); }

    public Snackbar showRetrySnackbar(String message, View.OnClickListener listener) {
        // LENGTH_INDEFINITE keeps the bar visible until it is dismissed; pressing retry calls
        // listener.
        Snackbar snackbar = Snackbar
                .make(
                        getContainerView(),
                        message,
                        Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.label_retry,
                        listener);
        snackbar.show();
        return snackbar;
    }

    public void showLoadingDialog() {
        // The host context must be an AppCompatActivity, or this cast fails.
        LoadingDialogFragment.show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager());
    }

    public void dismissLoadingDialog() {
        LoadingDialogFragment.dismissLoading(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager());
    }

    public void deleteFirebaseInstance(){
        try {
            // An IOException from the deletion is swallowed, so the logout steps that follow still
            // run.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
        }
    }
    public void onAttach(Context context) {
        // The context is stored before super.onAttach, so it is available to anything that runs
        // during attachment.
        this.context = context;
        super.onAttach(context);
    }

}
