/*
 * Shows one indeterminate progress dialog with a message, which back presses and outside touches
 * cannot close. It is registered in the FragmentManager under its class's simple name.
 * showWithMessage adds it only when no fragment with that tag exists, so repeated calls do not
 * stack dialogs, and dismissLoading removes it by the same tag. The message resource id travels in
 * the arguments bundle to onCreateDialog.
 */
package com.jallerio.presention.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.models.user_info.UserInfo;

public class LoadingDialogFragment extends DialogFragment {

    private static final String TAG = LoadingDialogFragment.class.getSimpleName();

    /**
     * The public no-argument constructor lets the framework recreate the fragment, and the message
     * then comes from the restored arguments.
     */
    public LoadingDialogFragment() {
    }

    public static LoadingDialogFragment newInstance(int resMessageId) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_id", resMessageId);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void show(FragmentManager fragmentManager) {
        // Uses the default loading text, which the language check in showWithMessage may still
        // replace.
        showWithMessage(fragmentManager, R.string.dialog_msg_loading);
    }

    public static void showWithMessage(FragmentManager fragmentManager, int resMessageId) {
        // The saved user's preferred language overrides the id passed in: "ar" gives the Arabic
        // loading string, "en" gives the default one, and any other value keeps resMessageId. With
        // no saved user, the passed id is used as given.
        UserInfo userInfo = SessionManager.getInstance().loadUserInfo();
        if (userInfo != null) {
            if (userInfo.settings.prefferedLanguage.equals("ar")) {
                resMessageId = R.string.dialog_msg_loading_ar;
            } else if (userInfo.settings.prefferedLanguage.equals("en")) {
                resMessageId = R.string.dialog_msg_loading;
            }
        }
        // The tag check keeps a second call from adding another dialog while one is registered.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            LoadingDialogFragment dialogFragment = newInstance(resMessageId);
            transaction.add(dialogFragment, TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    public static void dismissLoading(FragmentManager fragmentManager) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            // Allowing state loss lets the dismissal go through even after the host has saved its
            // state.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(getArguments().getInt("message_id")));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Only the back key returns true; all other keys return false and keep their default
        // handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consume the back key so the loading dialog stays open
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }


}
