/*
 * Loads the current user's points with Retrofit and passes them to a PointsCallback. loadPoints
 * shows loading, starts the request and hands the response to PointsResponseCallback, whose retry
 * listeners call loadPoints again with the same context and callback. onDestroy cancels the latest
 * call, and a cancelled call's onFailure returns without touching the UI.
 */
package com.jallerio.points;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.points.AwardingSystemPoints;
import com.jallerio.domain.models.points.AwardingSystemPointsBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsPresenter implements PointsView{

    /**
     * Holds only the most recent request; onDestroy cannot cancel an earlier one that was
     * replaced.
     */
    private Call<AwardingSystemPoints> pointsCall;

    @Override
    public void loadPoints(final Context context, final PointsCallback callback) {
        callback.showLoading();

        AwardingSystemPointsBody awardingSystemPointsBody = new AwardingSystemPointsBody();
        awardingSystemPointsBody.setUserId(SessionManager.getCachedUserInfo().basicProfileInfo.id);
        awardingSystemPointsBody.setReturnCount(true);

        // The header, role id and school id come from SessionManager at call time.
        pointsCall = RetrofitProvider.getInstance(context).getPrimaryController().getPoints("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                true,
                true);

        pointsCall.enqueue(new PointsResponseCallback(this, callback, context));
    }

    @Override
    public void onDestroy() {
        if (null != pointsCall) pointsCall.cancel();
    }

    static class PointsResponseCallback implements Callback<AwardingSystemPoints> {

        final PointsPresenter presenter;
        final PointsCallback callback;
        final Context context;

        PointsResponseCallback(PointsPresenter presenter, PointsCallback callback, Context context) {
            this.presenter = presenter;
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onFailure(Call<AwardingSystemPoints> call, Throwable t) {
            // Cancelling through onDestroy triggers onFailure; returning here keeps the UI
            // untouched after the presenter is destroyed.
            if (call.isCanceled()) return;
            // Loading is hidden first on every non-cancelled path so the spinner never stays up after a result.
            callback.hideLoading();
            // Network failures use the connection message, while bad statuses below use the
            // general message.
            callback.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionRetryListener(this));
        }

        @Override
        public void onResponse(Call<AwardingSystemPoints> call, Response<AwardingSystemPoints> response) {
            callback.hideLoading();
            // Only exactly 200 reaches showPoints; 401 goes to onUnauthorized and every other
            // status, such as 500, shows the general error with a retry.
            if (response.code() == 200) {
                AwardingSystemPoints userInfo = response.body();
                callback.showPoints(userInfo);
            } else if (response.code() == 401) {
                callback.onUnauthorized();
            } else {
                callback.showSnackbar(context.getString(R.string.msg_general_error), new GeneralRetryListener(this));
            }
        }

        /**
         * Both retry listeners rerun loadPoints with the stored context and callback, which starts
         * a new call and replaces pointsCall.
         */
        static class GeneralRetryListener implements View.OnClickListener {
            final PointsResponseCallback responseCallback;

            GeneralRetryListener(PointsResponseCallback responseCallback) {
                this.responseCallback = responseCallback;
            }

            @Override
            public void onClick(View v) {
                responseCallback.presenter.loadPoints(responseCallback.context, responseCallback.callback);
            }
        }

        static class ConnectionRetryListener implements View.OnClickListener {
            final PointsResponseCallback responseCallback;

            ConnectionRetryListener(PointsResponseCallback responseCallback) {
                this.responseCallback = responseCallback;
            }

            @Override
            public void onClick(View v) {
                responseCallback.presenter.loadPoints(responseCallback.context, responseCallback.callback);
            }
        }
    }

}
