/*
 * Shows the privacy policy from a bundled asset page in a dialog that back and outside touches
 * cannot close, with a mode chosen by a boolean argument. When the flag is false, accept and
 * reject buttons are used; when it is true, a close icon and a reactive button appear instead. The
 * buttons container stays hidden until the web view reports that its bottom was reached. Accept
 * and reject pass the choice to ProfilePresenter.setOnlineStatus. The presenter holds this dialog
 * as its ToggleCallbacks, and those callbacks show a snackbar, forward the result to a
 * FlagListener host and dismiss.
 */
package com.jallerio.presention.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.view.ToggleCallbacks;
import com.jallerio.domain.controllers.callbacks.FlagListener;
import com.jallerio.presention.ui.custom.ScrollableWebView;
import com.jallerio.profile.presenter2.ProfilePresenter;

public class EditPrivacyPolicyDialog extends BaseDialogFragment implements ToggleCallbacks, ScrollableWebView.OnBottomReachedListener {
    /**
     * Tag used both to add and to find the fragment; its value is the simple name of
     * BaseDialogFragment.
     */
    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Key
     */
    private static final String KEY_IS_REACTIVE = "KEY_IS_REACTIVE";

    /**
     * Dialog
     */
    private Dialog dialog;

    /**
     * Views
     */
    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.web_view)
    ScrollableWebView webView;
    @BindView(R.id.buttons_container)
    RelativeLayout container;
    @BindView(R.id.btn_reject_policy)
    Button reject;
    @BindView(R.id.btn_accept_policy)
    Button accept;
    @BindView(R.id.btn_reactive)
    Button reactive;
    @BindView(R.id.close)
    ImageView close;

    /**
     * Presenter
     */
    private ProfilePresenter presenter;

    /**
     * Data
     */
    private boolean isReactive;

    /**
     * Factory
     */
    public static void dismissDialog(FragmentManager fragmentManager){
        // Looks the dialog up by TAG and does nothing when none is found; dismissing while
        // allowing state loss works even after the host has saved its state.
        DialogFragment dialog =(DialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog!=null)
            dialog.dismissAllowingStateLoss();
    }
    public static EditPrivacyPolicyDialog newInstance(boolean isReactive) {
        EditPrivacyPolicyDialog dialogFragment = new EditPrivacyPolicyDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_REACTIVE, isReactive);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static void showDialog(FragmentManager fragmentManager, boolean isReactive) {
        FragmentTransaction transaction
                = fragmentManager.beginTransaction();
        EditPrivacyPolicyDialog dialogFragment = newInstance(isReactive);
        transaction.add(dialogFragment, TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onToggleChanged(boolean isActive) {
        // The host hears the new value through onExpandedChanged only if the host context, stored
        // by the base onAttach, implements FlagListener.
        showSnackbar("Edit Scucces");
        if (context instanceof FlagListener)
            ((FlagListener) context).onExpandedChanged(isActive);
        dismiss();
    }

    @Override
    public void onToggleDone(boolean isSuccess) {
        // The result goes to the host's onEnabledChanged under the same FlagListener check, and
        // the dialog closes whether or not the host listens.
        showSnackbar("Edit Success");
        if (context instanceof FlagListener)
            ((FlagListener) context).onEnabledChanged(isSuccess);
        dismiss();
    }

    @Override
    public void onToggleReset() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        // hiding the title bar of this dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_policy);
        ButterKnife.bind(this, dialog);

        // In the accept and reject mode no close icon is shown, so the dialog closes only when one
        // of the toggle callbacks dismisses it.
        setCancelable(false);

        // Get Arguments
        isReactive = getArguments().getBoolean(KEY_IS_REACTIVE);

        // check for mode
        if (isReactive) { // reactive mode
            close.setVisibility(View.VISIBLE);
            // Multiplies a fixed colour filter into the close icon's drawable.
            close.getDrawable().setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
            reactive.setVisibility(View.VISIBLE);
            accept.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
        } else { // Enable mode
            close.setVisibility(View.GONE);
            reactive.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);
            reject.setVisibility(View.VISIBLE);
        }

        // Presenter
        presenter = new ProfilePresenter(this,context);

        // Setup hidden until scroll to last
        container.setVisibility(View.GONE);
        // Load Webview
        webView.setOnBottomReachedListener(this);
        webView.loadUrl("file:///android_asset/privacy_policy.htm");

        return dialog;
    }

    @Override
    public void onBottomReached(View view) {
        // Called by the ScrollableWebView once scrolling reaches the bottom; from then on the
        // container stays visible.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getContainerView() {
        return containerView;
    }

    /**
     * Accept passes true and reject passes false; the outcome comes back through this dialog's
     * ToggleCallbacks methods.
     */
    public void setPolicyAccepted(Boolean isPolicyAccepted) {
        presenter.setOnlineStatus(isPolicyAccepted);
    }

    @OnClick(R.id.btn_reject_policy)
    public void onCancelClicked() {
        setPolicyAccepted(false);
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view, because it was created together with the views
        // in onCreateDialog.
        presenter.onDestroy();
    }

    @OnClick(R.id.btn_reactive)
    public void onReactiveClicked() {
        // Reads the email from the cached user info and hands it to the presenter, so a cached
        // user with basic profile info has to exist.
        presenter.showMessage(SessionManager.getCachedUserInfo().basicProfileInfo.email);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume; unlike the other dialogs, this one uses the plain rounded
        // background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.drawable.shape_white_rectangle_rounded);
        }
    }

    @OnClick(R.id.btn_accept_policy)
    public void onSaveClicked() {
        setPolicyAccepted(true);
    }

}
