/*
 * Drives startup: fetches the server configurations, applies them, and then, only for a logged-in
 * session, fetches the user's info. ConfigurationCallback.handleResponse is the hub. After a
 * version check it rewrites the ServerConfig URLs and stores and initialises the QuickBlox values.
 * It then calls checkMembership (cached user with a school) or loadUserInfo, or hands the
 * configurations straight to the view. The membership response handler always ends in
 * loadUserInfo, clearing the cached school first when the user is no longer a member. Each request
 * records its Call in a field so onDestroy can cancel the ones still held.
 */
package com.jallerio.login.startup;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.configurations.ConfigurationsResponse;
import com.jallerio.domain.models.schools.IsMemberResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.mvp.network.RequestExecutor;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.PreferenceStore;
import com.jallerio.util.ServerConfig;

import retrofit2.Call;

/**
 * Loads the configurations and, for a logged-in user, the user's info at startup.
 */
public class SplashPresenter implements RequestPresenter {

    /**
     * Each Call field holds the most recent call built by the matching createCall; a retry
     * replaces it, so onDestroy only cancels the latest one.
     */
    private Call<UserInfo> userInfoCall;
    /**
     * Package-private; the static ConfigurationCallback writes it through its presenter reference.
     */
    Call<ConfigurationsResponse> configurationsCall;
    private Call<IsMemberResponse> isMemberCall;


    /**
     * Calling retry here is simply the first attempt: the new callback is handed to
     * RequestExecutor.loadData.
     */
    public void loadConfigurations(Context context, SplashView view) {
        ConfigurationCallback callback = new ConfigurationCallback(this, context, view);
        callback.retry(context);
    }

    public void loadUserInfo(Context context, SplashView view) {
        new ApiRequest<SplashView, UserInfo>() {
            @Override
            public void showError(String msg, Context context) {
                RequestExecutor.showErrorWithRetry(this, msg, context);
            }

            @Override
            public Call<UserInfo> createCall() {
                // A cached user with a school uses the school-scoped endpoint with the cached role
                // and school; otherwise the plain endpoint is used. After checkMembership finds a
                // non-member it sets schoolId to null, so this takes the else branch.
                if (SessionManager.getCachedUserInfo() != null && SessionManager.getCachedUserInfo().schoolId != null) {
                    userInfoCall = RetrofitProvider.getInstance(context).getPrimaryController().getUserInfoSchool(
                            "WinjigoTrainee",
                            SessionManager.getInstance().getAuthorizationHeader(),
                            SessionManager.getCachedUserInfo().roleId,
                            SessionManager.getCachedUserInfo().schoolId);
                } else {
                    userInfoCall = RetrofitProvider.getInstance(context).getPrimaryController().getUserInfo(
                            "WinjigoTrainee",
                            SessionManager.getInstance().getAuthorizationHeader());
                }
                return userInfoCall;
            }

            @Override
            public void retry(Context context) {
                RequestExecutor.loadData(this, context);
            }

            @Override
            public SplashView getView() {
                return view;
            }

            @Override
            public void handleResponse(UserInfo userInfo) {

                // The checks run in order and each returns early: an expired licence wins over
                // everything else and saves nothing.
                if (userInfo != null &&
                        userInfo.settings != null && userInfo.settings.isUserLicenseExpire) {
                    view.showLicenseExpired();
                    return;
                }

                // privacyPolicyStatus is a Boolean, so only an explicit false leads here and null
                // falls through. The user is saved before the policy screen is shown.
                if (userInfo != null && userInfo.privacyPolicyStatus != null &&
                        !userInfo.privacyPolicyStatus) {
                    SessionManager.getInstance().saveUserInfoWithDefaults(userInfo);
                    view.showPrivacyPolicy();
                    return;
                }

                // A null response, or one with no role/school entries, is treated as unauthorized.
                if (userInfo != null && userInfo.userRolesSchools != null &&
                        !userInfo.userRolesSchools.isEmpty()) {
                    // Save user info
                    SessionManager.getInstance().saveUserInfoWithDefaults(userInfo);
                    view.onDataLoaded(userInfo);
                } else {
                    view.onUnauthorized();
                }
            }
        }.retry(context);
    }

    public void checkMembership(Context context, SplashView view) {
        new ApiRequest<SplashView, IsMemberResponse>() {
            @Override
            public void showError(String msg, Context context) {
                RequestExecutor.showErrorWithRetry(this, msg, context);
            }

            @Override
            public Call<IsMemberResponse> createCall() {
                // Dereferences the cached user without a null check, so this must only run while
                // cached user info exists; ConfigurationCallback only calls it when both the info
                // and its schoolId are non-null.
                isMemberCall = RetrofitProvider.getInstance(context).getPrimaryController().isMember(
                        "WinjigoTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().userId,
                        SessionManager.getCachedUserInfo().schoolId);
                return isMemberCall;
            }

            @Override
            public void retry(Context context) {
                RequestExecutor.loadData(this, context);
            }

            @Override
            public SplashView getView() {
                return view;
            }

            @Override
            public void handleResponse(IsMemberResponse result) {
                // A null result skips the reset. For a non-member, the -1 ids and null schoolId
                // make the following loadUserInfo pick the endpoint without a school.
                if (result != null && !result.IsSchoolMember) {
                    SessionManager.getCachedUserInfo().userId = -1;
                    SessionManager.getCachedUserInfo().roleId = -1;
                    SessionManager.getCachedUserInfo().schoolId = null;
                }
                loadUserInfo(context, view);
            }
        }.retry(context);
    }

    @Override
    public void onDestroy() {

        // A null field belongs to a request that was never started, so it is skipped.
        if (userInfoCall != null)
            userInfoCall.cancel();

        if (configurationsCall != null)
            configurationsCall.cancel();

        if (isMemberCall != null)
            isMemberCall.cancel();

    }

    /**
     * The account id parameter is stored under the key "quickBloxAccountKey", the same name as the
     * response field it comes from.
     */
    final void storeQuickBloxCredentials(String quickBloxAppId, String quickBloxAuthKey, String quickBloxAuthSecret, String quickBloxAccountId, String quickBloxEndPoint, String quickBloxChatEndPoint) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.putString("quickBloxAppId", quickBloxAppId);
        preferenceStore.putString("quickBloxAuthKey", quickBloxAuthKey);
        preferenceStore.putString("quickBloxAuthSecret", quickBloxAuthSecret);
        preferenceStore.putString("quickBloxAccountKey", quickBloxAccountId);
        preferenceStore.putString("quickBloxApiEndPoint", quickBloxEndPoint);
        preferenceStore.putString("quickBloxChatEndPoint", quickBloxChatEndPoint);
    }

    /**
     * Static, so it holds the presenter explicitly; it also keeps the context and view for the
     * follow-up requests it starts.
     */
    static class ConfigurationCallback implements ApiRequest<SplashView, ConfigurationsResponse> {

        final SplashPresenter presenter;
        final Context context;
        final SplashView view;

        ConfigurationCallback(SplashPresenter presenter, Context context, SplashView view) {
            this.presenter = presenter;
            this.context = context;
            this.view = view;
        }

        @Override
        public void showError(String msg, Context context) {
            RequestExecutor.showErrorWithRetry(this, msg, context);
        }

        @Override
        public Call<ConfigurationsResponse> createCall() {
            presenter.configurationsCall = RetrofitProvider.getInstance(context).getPrimaryController().getConfigurations("WinjigoTrainee");
            return presenter.configurationsCall;
        }

        @Override
        public void retry(Context context) {
            RequestExecutor.loadData(this, context);
        }

        @Override
        public SplashView getView() {
            return view;
        }

        @Override
        public void handleResponse(ConfigurationsResponse configurationsResponse) {
            // A null body shows a general error whose action button restarts the whole
            // configuration load.
            if (configurationsResponse == null) {
                view.showSnackbar(context.getString(R.string.msg_general_error),
                        new RetryClickListener(this));
                return;
            }

            // Worked example: "4.6.0" loses its dots to give 460, and a server minVersionAndroid
            // of "470" gives 470; since 460 < 470 the update screen is shown and nothing else
            // runs. The server value must be a plain digit string, as parseInt throws
            // NumberFormatException on anything else, dots included.
            String currentVersion = "4.6.0";
            if (configurationsResponse.minVersionAndroid != null && !configurationsResponse.minVersionAndroid.isEmpty()) {
                currentVersion = currentVersion.replace(".", "");
                int currentVersionCode = Integer.parseInt(currentVersion);
                int minVersionCode = Integer.parseInt(configurationsResponse.minVersionAndroid);
                if (currentVersionCode < minVersionCode) {
                    view.showUpdateRequired();
                    return;
                }
            }

            // Push notifications are set on whatever the server sent.
            configurationsResponse.pushNotifications = true;
            // A missing or empty authIssuerUrl keeps the current ServerConfig values; when present
            // it is written to both baseUrl and secondaryServerUrl.
            if (configurationsResponse.authIssuerUrl != null &&
                    !configurationsResponse.authIssuerUrl.isEmpty())
                ServerConfig.baseUrl = configurationsResponse.authIssuerUrl;
            if (configurationsResponse.authIssuerUrl != null &&
                    !configurationsResponse.authIssuerUrl.isEmpty())
                ServerConfig.secondaryServerUrl = configurationsResponse.authIssuerUrl;
            if (configurationsResponse.assessmentBaseUrl != null &&
                    !configurationsResponse.assessmentBaseUrl.isEmpty())
                ServerConfig.assessmentsUrl = configurationsResponse.assessmentBaseUrl;

            // The six values are persisted first and then used to initialise the application, both
            // as received, nulls included.
            presenter.storeQuickBloxCredentials(configurationsResponse.quickBloxAppId, configurationsResponse.quickBloxAuthKey, configurationsResponse.quickBloxAuthSecret, configurationsResponse.quickBloxAccountKey, configurationsResponse.quickBloxEndPoint, configurationsResponse.quickBloxChatEndPoint);
            MyApplication.getInstance().initQuickBlox(configurationsResponse.quickBloxAppId, configurationsResponse.quickBloxAuthKey, configurationsResponse.quickBloxAuthSecret, configurationsResponse.quickBloxAccountKey, configurationsResponse.quickBloxEndPoint, configurationsResponse.quickBloxChatEndPoint);

            // Logged in with a cached school: verify membership first. Logged in otherwise: load
            // user info directly. Not logged in: startup is done and the view gets the
            // configurations.
            if (SessionManager.getInstance().isLoggedIn()) {
                if (SessionManager.getCachedUserInfo() != null && SessionManager.getCachedUserInfo().schoolId != null) {
                    presenter.checkMembership(context, view);
                } else {
                    presenter.loadUserInfo(context, view);
                }
            } else {
                view.onDataLoaded(configurationsResponse);
            }

            // These run after the follow-up request is started, but both early returns above skip
            // them.
            MyApplication.getInstance().setConfigurations(configurationsResponse);
            SessionManager.getInstance().saveConfigurationsResponse(configurationsResponse);
        }

        /**
         * Each click builds a new ConfigurationCallback through loadConfigurations rather than
         * reusing this one.
         */
        class RetryClickListener implements View.OnClickListener {

            final ConfigurationCallback callback;

            RetryClickListener(ConfigurationCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View view) {
                callback.presenter.loadConfigurations(callback.context, callback.view);
            }
        }
    }

}
