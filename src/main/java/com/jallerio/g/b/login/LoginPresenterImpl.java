/*
 * Login runs in two requests. First, a password grant token request is made, authenticated by a
 * Basic header built from the client credentials. On success the token is stored in SessionManager
 * and the user is marked logged in. Then fetchUserInfo runs, which needs that stored token for its
 * authorization header. The user info result picks exactly one LoginView callback.
 */
package com.jallerio.g.b.login;

import android.content.Context;
import android.util.Base64;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.mvp.network.RequestExecutor;
import com.jallerio.mvp.network.RequestPresenter.ApiRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Local login: asks the identity server for a token with the user's e-mail and password, keeps
 * it, then loads the user's info.
 */
public class LoginPresenterImpl {

    private static final String CLIENT_CREDENTIALS = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";

    public void login(final Context context, final String email, final String password, final LoginView view) {
        view.showLoading();
        // NO_WRAP keeps the Base64 text on one line. A line break inside the encoded value would
        // break the Authorization header.
        RetrofitProvider.getInstance(context).getPrimaryController().getToken(
                "Basic " + Base64.encodeToString(CLIENT_CREDENTIALS.getBytes(), Base64.NO_WRAP),
                "password", "winjigo", email, password).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // Hidden before branching, so the loading state clears on every outcome.
                view.hideLoading();
                // Any refusal of the token request means the credentials were wrong.
                if (response.isSuccessful() && response.body() != null) {
                    // The token is saved before fetchUserInfo, because that request reads its
                    // authorization header from SessionManager.
                    SessionManager.getInstance().saveTokenResponse(response.body());
                    SessionManager.getInstance().setLoggedIn(true);
                    fetchUserInfo(context, view);
                } else {
                    view.onUnauthorized();
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                view.hideLoading();
                // The retry runs the whole login again with the same email and password.
                view.showSnackbar(context.getString(R.string.msg_error_connection), v -> login(context, email, password, view));
            }
        });
    }

    /**
     * Routes by licence, privacy policy and role data, as the start screen does.
     */
    public void fetchUserInfo(final Context context, final LoginView view) {
        new ApiRequest<LoginView, UserInfo>() {
            @Override
            public LoginView getView() {
                return view;
            }

            @Override
            public Call<UserInfo> createCall() {
                return RetrofitProvider.getInstance(context).getPrimaryController().getUserInfo(
                        "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader());
            }

            @Override
            public void handleResponse(UserInfo userInfo) {
                // Licence expiry is checked first, before anything is saved, so an expired user's
                // info is never stored.
                if (userInfo != null && userInfo.settings != null && userInfo.settings.isUserLicenseExpire) {
                    view.onFeedRefresh();
                } else if (userInfo != null && userInfo.userRolesSchools != null && !userInfo.userRolesSchools.isEmpty()) {
                    SessionManager.getInstance().saveUserInfoWithDefaults(userInfo);
                    // privacyPolicyStatus is a Boolean. null counts as accepted, and only an
                    // explicit false leads to onFeedError.
                    if (userInfo.privacyPolicyStatus != null && !userInfo.privacyPolicyStatus) {
                        view.onFeedError();
                    } else {
                        view.onDataLoaded(userInfo);
                    }
                } else {
                    view.onUnauthorized();
                }
            }

            @Override
            public void showError(String message, Context context) {
                RequestExecutor.showErrorWithRetry(this, message, context);
            }

            @Override
            public void retry(Context context) {
                RequestExecutor.loadData(this, context);
            }
        }.retry(context);
    }
}
