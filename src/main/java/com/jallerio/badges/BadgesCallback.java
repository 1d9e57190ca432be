/*
 * Turns the outcome of a badges request into view calls. Loading is hidden first in every case. A
 * 200 passes the body to the view, and a 401 reports unauthorized. Any other code, or a transport
 * failure, shows a snackbar whose action reruns the presenter's load.
 */
package com.jallerio.badges;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.badges.BadgesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BadgesCallback implements Callback<BadgesResponse> {
    final BadgesPresenter presenter;

    final BadgesView view;

    final Context context;

    /**
     * The user id of the request, kept so that a retry asks for the same user's badges.
     */
    final long id;
    BadgesCallback(BadgesPresenter presenter, BadgesView view, Context context,  long id) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.id = id;
    }

    @Override
    public void onFailure(Call<BadgesResponse> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new BadgesErrorRetryListener(this));
    }

    @Override
    public void onResponse(Call<BadgesResponse> call, Response<BadgesResponse> response) {
        view.hideLoading();
        // Only exactly 200 counts as success, so other 2xx codes such as 204 fall into the
        // general-error branch.
        if (response.code() == 200) {
            BadgesResponse badgesResponse = response.body();
            view.onBadgesLoaded(badgesResponse);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new BadgesRetryListener(this));
        }
    }
}
