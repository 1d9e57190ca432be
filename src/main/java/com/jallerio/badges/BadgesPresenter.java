/*
 * Starts the badges request for one user and keeps the pending call so that onDestroy can cancel
 * it. The session supplies the authorization header, role, school and viewer profile id sent with
 * the request.
 */
package com.jallerio.badges;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.badges.BadgesResponse;
import com.jallerio.mvp.network.RequestPresenter;

import retrofit2.Call;

public class BadgesPresenter implements RequestPresenter {
    /**
     * Holds only the most recent call, because each load replaces it, so onDestroy cancels just
     * that one.
     */
    private Call<BadgesResponse> badgesCall;

    public void loadBadges(Context context, long userId, BadgesView view) {
        view.showLoading();
        badgesCall = RetrofitProvider.getInstance(context).getPrimaryController().getBadges("WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, SessionManager.getCachedUserInfo().basicProfileInfo.id, userId);
        badgesCall.enqueue(new BadgesCallback(this, view, context, userId));
    }

    @Override
    public void onDestroy() {
        if (badgesCall != null) {
            badgesCall.cancel();
        }
    }
}
