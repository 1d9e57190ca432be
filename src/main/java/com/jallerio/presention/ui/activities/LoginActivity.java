/*
 * Runs the sign-in screen. It shows only the login options the app configuration enables,
 * validates and submits email and password to a NotificationPresenter, or hands off to
 * SocialLoginActivity with a provider token. When local login is off and exactly one provider is
 * on, it opens that provider directly. After sign-in, a local "registrationComplete" broadcast is
 * handled: a true status, like onFeedStart and onFeedError, moves on to PrivacyPolicyActivity,
 * while a false status offers a retry of registerForPush. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.jallerio.presention.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.notification.presenter.NotificationPresenter;
import com.jallerio.notification.presenter.NotificationView;
import com.jallerio.chat.view.FeedCallbacks;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;
import com.jallerio.util.AppUtils;

public class LoginActivity extends BaseSwipeActivity implements FeedCallbacks {
    /**
     * ButterKnife.bind in onCreate fills these fields through LoginActivity_ViewBinding. They are
     * null before that call and after unbind.
     */
    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.emailView)
    AutoCompleteTextView emailView;
    @BindView(R.id.passwordView)
    EditText passwordView;
    @BindView(R.id.imageViewGoogle)
    ImageView ivGoogle;
    @BindView(R.id.imageViewFacebook)
    ImageView ivFacebook;
    @BindView(R.id.imageViewOffice)
    ImageView ivOffice;
    @BindView(R.id.imageViewADFS)
    ImageView ivADFS;
    @BindView(R.id.imageViewIEIS)
    ImageView ivIEIS;
    @BindView(R.id.imageViewMicrosoft)
    ImageView ivMicrosoft;

    @BindView(R.id.linearLayoutLocal)
    LinearLayout llLocalLogin;

    @BindView(R.id.linearLayoutOr)
    LinearLayout linearLayoutOr;
    /**
     * Declared as the NotificationView interface. loginAction only calls openNotification on it,
     * and onDestroy releases it.
     */
    private NotificationView loginPresenter;
    private BroadcastReceiver registrationReceiver;
    /**
     * Guards registerLoginReceiver so the receiver is never added twice. onDestroy resets it to
     * false.
     */
    private boolean receiverRegistered;

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error and one focus
     * change appear at a time: empty email, then an email AppUtils.isValidEmail rejects, then
     * empty password. Whitespace-only input counts as empty because every check trims first.
     */
    private boolean validateInputs() {
        if (emailView.getText().toString().trim().isEmpty()) {
            emailView.setError(getString(R.string.msg_empty_field));
            emailView.requestFocus();
            return false;
        }

        if (!AppUtils.isValidEmail(emailView.getText().toString().trim())) {
            emailView.setError(getString(R.string.msg_invalid_email));
            emailView.requestFocus();
            return false;
        }

        if (passwordView.getText().toString().trim().isEmpty()) {
            passwordView.setError(getString(R.string.msg_empty_field));
            passwordView.requestFocus();
            return false;
        }

        return true;
    }

    private void registerLoginReceiver() {
        if (!receiverRegistered) {
            // LocalBroadcastManager delivers only broadcasts sent inside this app, and only those
            // with the action "registrationComplete" reach the receiver built in onCreate.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
            receiverRegistered = true;
        }
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        Intent intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.buttonLogin)
    public void loginAction() {
        // Nothing is sent unless validation passes. Both values are trimmed, so a password typed
        // as " secret " is sent as "secret".
        if (validateInputs()) {
            loginPresenter.openNotification(emailView.getText().toString().trim(),
                    passwordView.getText().toString().trim());
        }
    }

    /**
     * Each provider button starts SocialLoginActivity with the same "login_type" token that
     * showAvailableLoginOptions builds. It then finishes this activity so Back does not return to
     * the login screen.
     */
    @OnClick(R.id.imageViewGoogle)
    public void loginGooglePlus() {
        Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
        intent.putExtra("login_type", "google");
        startActivity(intent);
        finish();
    }


    @OnClick(R.id.imageViewIEIS)
    public void loginIEIS() {
        Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
        intent.putExtra("login_type", "ieis");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imageViewADFS)
    public void loginADFS() {
        Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
        intent.putExtra("login_type", "adfs");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imageViewFacebook)
    public void loginFacebook() {
        Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
        intent.putExtra("login_type", "facebook");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imageViewOffice)
    public void loginOffice() {
        Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
        intent.putExtra("login_type", "office");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imageViewMicrosoft)
    public void loginMicrosoft() {
        Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
        intent.putExtra("login_type", "microsoft");
        startActivity(intent);
        finish();
    }


    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come first because showAvailableLoginOptions changes visibility on the
        // bound views.
        ButterKnife.bind(this);

        // This may start SocialLoginActivity and call finish(), but finish() does not end
        // onCreate. The receiver and presenter below are still created, and onDestroy relies on
        // both.
        showAvailableLoginOptions();

        // Always dismisses the loading dialog first. A true "status" extra continues as
        // onFeedStart does; false or a missing extra shows a retry snackbar that reshows progress
        // and calls registerForPush again.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hideProgress();
                boolean isSuccessful = intent.getBooleanExtra("status", false);
                if (isSuccessful) {
                    onFeedStart();
                } else {
                    showRetrySnackbar(context.getString(R.string.msg_general_error), view -> {
                        showProgress();
                        registerForPush();
                    });
                }
            }
        };
        // The presenter gets this activity for both arguments, and this activity implements
        // FeedCallbacks.
        loginPresenter = new NotificationPresenter(this, this);
        registerLoginReceiver();
    }

    /**
     * Each enabled flag makes its button visible and appends its token followed by ";", so the
     * builder holds one terminated token per enabled provider. Local login adds no token. The "or"
     * divider appears when local login or any provider is on. Views are only made visible here,
     * never hidden.
     */
    private void showAvailableLoginOptions() {

        StringBuilder loginTypeStringBuilder = new StringBuilder();
        if (MyApplication.getInstance().getConfigurations().isLocalLogInEnabled) {
            llLocalLogin.setVisibility(View.VISIBLE);
            linearLayoutOr.setVisibility(View.VISIBLE);
        }


        if (MyApplication.getInstance().getConfigurations().isGoogleLogInEnabled) {
            ivGoogle.setVisibility(View.VISIBLE);
            loginTypeStringBuilder.append("google;");
            linearLayoutOr.setVisibility(View.VISIBLE);
        }

        if (MyApplication.getInstance().getConfigurations().isADFSLogInEnabled) {
            ivADFS.setVisibility(View.VISIBLE);
            loginTypeStringBuilder.append("adfs;");
            linearLayoutOr.setVisibility(View.VISIBLE);
        }

        if (MyApplication.getInstance().getConfigurations().isFaceBookLogInEnabled) {
            ivFacebook.setVisibility(View.VISIBLE);
            loginTypeStringBuilder.append("facebook;");
            linearLayoutOr.setVisibility(View.VISIBLE);
        }

        if (MyApplication.getInstance().getConfigurations().isOffice365LogInEnabled) {
            ivOffice.setVisibility(View.VISIBLE);
            loginTypeStringBuilder.append("office;");
            linearLayoutOr.setVisibility(View.VISIBLE);
        }

        if (MyApplication.getInstance().getConfigurations().isMicrosoftLogInEnable) {
            ivMicrosoft.setVisibility(View.VISIBLE);
            loginTypeStringBuilder.append("microsoft;");
            linearLayoutOr.setVisibility(View.VISIBLE);
        }

        if (MyApplication.getInstance().getConfigurations().isIdentityServerLogInEnabled) {
            ivIEIS.setVisibility(View.VISIBLE);
            loginTypeStringBuilder.append("ieis;");
            linearLayoutOr.setVisibility(View.VISIBLE);
        }

        // Only one social provider and no local login: go straight to that provider
        if (!MyApplication.getInstance().getConfigurations().isLocalLogInEnabled &&
                loginTypeStringBuilder.indexOf(";") == loginTypeStringBuilder.lastIndexOf(";")) {
            // With one provider, the first and last ";" are the same character. For example,
            // "google;" gives 6 and 6, and removing ";" leaves "google" as login_type.
            // "google;adfs;" gives 6 and 11, so the screen stays.
            Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
            intent.putExtra("login_type", loginTypeStringBuilder.toString().replace(";",""));
            // Marks the automatic single-provider launch; the button handlers above never set this
            // extra.
            intent.putExtra("is_one_social", true);
            startActivity(intent);
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        // Unregisters without checking the flag, since onCreate always registers. Clearing the
        // flag lets a later registerLoginReceiver register again.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        receiverRegistered = false;
        loginPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Reached from the receiver on a true status. It opens PrivacyPolicyActivity and finishes the
     * login screen.
     */
    @Override
    public void onFeedStart() {
        Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFeedRefresh() {
        showLicenseExpiredDialog(this);
    }

    /**
     * Takes the same route as onFeedStart.
     */
    @Override
    public void onFeedError() {
        Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This is the same registerForPush call that the receiver's retry action repeats.
     */
    @Override
    public void onFeedEnd() {
        registerForPush();
    }

    /**
     * Dismisses the dialog that showProgress opened; both use the support fragment manager.
     */
    @Override
    public void hideProgress() {
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener clickListener) {
        showRetrySnackbar(message, clickListener);
    }

    @Override
    public void showProgress() {
        LoadingDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void showLoginError() {
        showToast(getString(R.string.msg_invalid_login));
    }


}
