/*
 * Decides at launch from the stored privacyPolicyStatus. If it is null, the policy dialog opens in
 * non-acceptable mode; if true, the user goes straight to HomeActivity; if false, the screen stays
 * and its accept button opens the dialog in acceptable mode. The listener callbacks then send the
 * user home, to login with the session cleared, or back to the splash screen.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.FlagListener;
import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.chat.view.CertificateCallbacks;
import com.jallerio.presention.ui.dialog.EditPrivacyPolicyDialog;

public class PrivacyPolicyActivity extends BaseSwipeActivity implements FlagListener, CertificateCallbacks {

    @BindView(R.id.containerView)
    RelativeLayout containerView;
    /**
     * Set and used only inside goHome.
     */
    private String fcmToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        ButterKnife.bind(this);

        final Boolean privacyPolicyStatus = SessionManager.getInstance().loadUserInfo().privacyPolicyStatus;

        // The null check comes first, so the unboxing in the next condition cannot throw.
        if (privacyPolicyStatus == null) {
            showPolicyDialog(false);
        } else if (privacyPolicyStatus) {
            goHome();
        }
    }

    @OnClick(R.id.btn_accept)
    public void onClickAccept(View v) {
        showPolicyDialog(true);
    }

    private void goHome() {
        final Intent intent = new Intent(this, HomeActivity.class);
        final String redirectionURL = getIntent().getStringExtra("redirectionURL");
        fcmToken = getIntent().getStringExtra("FCM");
        intent.putExtra("FCM", fcmToken);
        // A missing redirection URL becomes the literal "empty", so HomeActivity always gets a
        // non-null string; a missing FCM extra is forwarded as null.
        intent.putExtra("redirectionURL", redirectionURL == null ? "empty" : redirectionURL);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from home does not return
        // here.
        finish();
    }

    @Override
    public void showSnackbar(final String s, final View.OnClickListener listener) {
        showRetrySnackbar(s, listener);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCertificateEmpty() {

    }

    @Override
    public void hideProgress() {

    }

    private void showPolicyDialog(boolean acceptable) {

        EditPrivacyPolicyDialog.showDialog(getSupportFragmentManager(), acceptable);

    }

    @Override
    public void onEnabledChanged(boolean newStatus) {


        // Only true acts: it removes the instance id, clears the session and starts login in a new
        // task. The clear-task flag removes this activity too, so no finish call is needed. False
        // does nothing.
        if (newStatus) {

            deleteInstanceId();
            SessionManager.getInstance().clearSession();

            final Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }
    @Override
    public void onExpandedChanged(boolean newPolicy) {
        // True goes home first; the dialog is dismissed in both cases, so false leaves the user on
        // this screen.
        if (newPolicy) {
            goHome();
        }
        EditPrivacyPolicyDialog.dismissDialog(getSupportFragmentManager());
    }

    @Override
    public void onCertificateToggled(boolean enabled) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onCertificateDownloaded() {

    }

    @Override
    public void onCertificateShared() {

    }

    /**
     * Dismisses the dialog and restarts at SplashActivity in a cleared task.
     */
    @Override
    public void onCertificatePrinted() {

        EditPrivacyPolicyDialog.dismissDialog(getSupportFragmentManager());

        final Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCertificateError() {

    }

    @Override
    public void onCertificateStart() {

    }

    @Override
    public void onCertificateLoaded(CertificateResponse certificateResponse) {

    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }
}
