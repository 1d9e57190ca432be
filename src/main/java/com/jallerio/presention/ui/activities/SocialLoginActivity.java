/*
 * Opens the chosen provider's sign-in page in a WebView and watches every navigation. When a
 * redirect reaches the success page, the token in the URL fragment is stored in SessionManager and
 * the notifications presenter is started. The presenter answers through the FeedCallbacks methods:
 * on end, push registration runs, and the "registrationComplete" broadcast then decides between
 * the privacy policy screen and a retry snackbar. A missing token clears the session and leaves
 * through onBackPressed.
 */
package com.jallerio.presention.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.view.FeedCallbacks;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.notification.presenter.NotificationPresenter;
import com.jallerio.notification.presenter.NotificationView;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;
import com.jallerio.util.ServerConfig;

/**
 * Sign-in through an identity provider's pages ("login_type"): the access token is taken from the
 * redirect to externalLogin/success.html, then the way on is the same as after a local login.
 */
public class SocialLoginActivity extends BaseSwipeActivity implements FeedCallbacks {

    private WebView webView;
    /**
     * Typed as NotificationView but built as a NotificationPresenter; it is released in onDestroy.
     */
    private NotificationView loginPresenter;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver registrationReceiver;

    /**
     * Maps the "login_type" extra to a start URL. The five known providers get their path appended
     * to ServerConfig.baseUrl; for example "office" gives baseUrl + office365LoginUrl. Any other
     * value uses identityServerLoginUrl as it is, without the base.
     */
    private static String loginUrl(String loginType) {
        switch (loginType) {
            case "google":
                return ServerConfig.baseUrl + ServerConfig.googleLoginUrl;
            case "microsoft":
                return ServerConfig.baseUrl + ServerConfig.microsoftLoginUrl;
            case "office":
                return ServerConfig.baseUrl + ServerConfig.office365LoginUrl;
            case "facebook":
                return ServerConfig.baseUrl + ServerConfig.facebookLoginUrl;
            case "adfs":
                return ServerConfig.baseUrl + ServerConfig.adfsLoginUrl;
            default:
                return ServerConfig.identityServerLoginUrl;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        webView = findViewById(R.id.webView);
        loginPresenter = new NotificationPresenter(this, this);
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hideProgress();
                // A false status, which is also the default when the extra is absent, keeps the
                // user here and offers a retry; the retry shows progress again before registering
                // again.
                if (intent.getBooleanExtra("status", false)) {
                    onFeedStart();
                } else {
                    showRetrySnackbar(getString(R.string.msg_general_error), view -> {
                        showProgress();
                        registerForPush();
                    });
                }
            }
        };
        // Registered before the page loads, so a registration result can't arrive unheard.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));

        // Scripts run on the provider pages, which load inside this WebView because onRedirect
        // returns false for them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True stops the navigation, since the success page is handled here; false lets
                // the WebView follow it.
                return onRedirect(url);
            }
        });
        webView.loadUrl(loginUrl(getIntent().getStringExtra("login_type")));
    }

    /**
     * Takes the token from a redirect to the success page; other pages load in the WebView.
     */
    boolean onRedirect(String url) {
        if (!url.contains("/externalLogin/success.html")) {
            return false;
        }
        // The fragment is made into a query so getQueryParameter can read it. For example,
        // "…/success.html#access_token=abc&token_type=Bearer" becomes
        // "?access_token=abc&token_type=Bearer", giving accessToken "abc" and tokenType "Bearer".
        // With no fragment the string is "?null", so no token is found.
        Uri fragment = Uri.parse("?" + Uri.parse(url).getFragment());
        TokenResponse token = new TokenResponse();
        token.accessToken = fragment.getQueryParameter("access_token");
        token.tokenType = fragment.getQueryParameter("token_type");
        // Only the access token is checked; a missing token_type is stored as null.
        if (token.accessToken == null) {
            showLoginError();
            return true;
        }
        // The session holds the token and is marked as logged in before notifications are
        // requested.
        SessionManager.getInstance().saveTokenResponse(token);
        SessionManager.getInstance().setLoggedIn(true);
        loginPresenter.loadNotifications();
        return true;
    }

    /**
     * Back returns to the login screen, unless this provider is the only way in.
     */
    @Override
    public void onBackPressed() {
        // A missing extra counts as false, so the login screen is started again. With a single
        // provider the activity just finishes.
        if (!getIntent().getBooleanExtra("is_one_social", false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        loginPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View getSnackbarAnchor() {
        return webView;
    }

    @Override
    public void showProgress() {
        LoadingDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
    }

    @Override
    public void showLoginError() {
        SessionManager.getInstance().clearSession();
        showToast(getString(R.string.msg_invalid_login));
        // Reuses the back logic, so a missing token leads to LoginActivity, or with
        // "is_one_social" simply closes this screen.
        onBackPressed();
    }

    @Override
    public void onFeedStart() {
        // finish() removes the sign-in WebView from the back stack.
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
        finish();
    }

    @Override
    public void onFeedEnd() {
        // Notifications loaded: push registration follows. The privacy policy screen opens only
        // once the receiver sees a true status.
        registerForPush();
    }

    @Override
    public void onFeedError() {
        // A failed notification load doesn't block sign-in: it goes straight on, without push
        // registration.
        onFeedStart();
    }

    @Override
    public void onFeedRefresh() {
        showLicenseExpiredDialog(this);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        showRetrySnackbar(message, listener);
    }
}
