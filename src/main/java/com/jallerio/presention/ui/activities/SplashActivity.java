/*
 * Starts the app by checking for Play Services, asking the presenter to load, and pausing two
 * seconds once the presenter reports onLoadFinished. After the pause, a logged-in user goes to the
 * privacy-policy screen with the FCM token and redirection URL from the launch intent, and anyone
 * else goes to the how-it-works screen. The splash finishes either way. Other presenter callbacks
 * show the auth, license-expired or force-update dialog, or, in onRefresh, go straight to the
 * privacy-policy screen. onDestroy removes the pending navigation from the handler.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.presentation.common.CommonPresenter;
import com.jallerio.presentation.common.CommonPresenterImpl;
import com.jallerio.chat.view.NavigationCallbacks;

public class SplashActivity extends BaseSwipeActivity implements NavigationCallbacks {
    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.textView)
    TextView tvVersion;

    private CommonPresenter presenter;
    private Handler handler;
    /**
     * Reads fcmToken and redirectionUrl when it runs, not when it is built, so the values set in
     * onCreate are the ones passed on; a missing URL is sent as "empty".
     */
    private Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            if (SessionManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("FCM", fcmToken);
                intent.putExtra("redirectionURL", redirectionUrl != null ? redirectionUrl : "empty");
                startActivity(intent);
            } else {
                startActivity(new Intent(SplashActivity.this, HowItWorksActivity.class));
            }
            // Finishing keeps the splash out of the back stack.
            finish();
        }
    };

    private String redirectionUrl;
    private String fcmToken;

    /**
     * The snackbar's retry calls this method again, so the user can keep retrying until the Play
     * Services check passes; only then is a load requested.
     */
    private void checkNetworkAndInit() {
        if (checkPlayServices(this)) {
            presenter.load();
        } else {
            showRetrySnackbar(getString(R.string.msg_general_error), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkNetworkAndInit();
                }
            });
        }
    }

    @Override
    public void onLoadFinished() {
        // 2000 ms gives a two-second pause; onDestroy removes the runnable if the screen closes
        // first.
        handler.postDelayed(navigateRunnable, 2000);
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener listener) {
        showRetrySnackbar(msg, listener);
    }

    @Override
    public void onShown() {
        showAuthDialog(this);
    }

    @Override
    public void onHidden() {
        showLicenseExpiredDialog(this);
    }

    @Override
    public void onRefresh() {
        startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        tvVersion.setText("4.6.0");
        // Created on the main thread in onCreate, so the delayed runnable also runs on the main
        // thread.
        handler = new Handler();
        presenter = new CommonPresenterImpl(this, this);
        // Read before checkNetworkAndInit, so both values are set before any load can finish.
        redirectionUrl = getIntent().getStringExtra("redirectionURL");
        fcmToken = getIntent().getStringExtra("FCM");
        checkNetworkAndInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    public void onClosed() {
        showForceUpdateDialog(this);
    }

}
