/*
 * Loads the sessions, activities and certificates of one unit for the signed-in user, and hands
 * the part the caller may access to a UnitSessionsView. loadUnitSessionsAndActivities sends the
 * unit id, the three access flags and the cached user's profile id, role and school. It then
 * enqueues UnitSessionsCallback, which keeps all those arguments so either retry listener can
 * repeat the identical request. onDestroy cancels the last call issued.
 */
package com.jallerio.unitsessions;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.unitsessionsandactivities.UnitSessionsAndActivitiesResponse;
import com.jallerio.mvp.network.RequestPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnitSessionsPresenter implements RequestPresenter {

    /**
     * Holds only the latest request, because each load overwrites it. onDestroy cannot cancel an
     * earlier call that is still pending.
     */
    private Call<UnitSessionsAndActivitiesResponse> unitSessionsCall;


    /**
     * The three access flags are sent to the server and also kept in the callback, where they
     * decide which view method receives the response.
     */
    public void loadUnitSessionsAndActivities(Context context, long unitId, boolean canAccessSessions, boolean canAccessActivities, boolean canAccessCertificates, UnitSessionsView unitSessionsView) {
        unitSessionsView.showLoading();
        // The cached user's basicProfileInfo is dereferenced here as well, so the profile must be
        // present in the cached user info before this runs.
        unitSessionsCall = RetrofitProvider.getInstance(context).getPrimaryController().getUnitSessionsAndActivities(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                SessionManager.getCachedUserInfo().basicProfileInfo.id,
                unitId, canAccessSessions,
                canAccessActivities,
                canAccessCertificates);
        unitSessionsCall.enqueue(new UnitSessionsCallback(this, unitSessionsView, canAccessSessions, canAccessActivities, canAccessCertificates, context, unitId));
    }

    @Override
    public void onDestroy() {
        if (unitSessionsCall != null) {
            unitSessionsCall.cancel();
        }
    }

    class UnitSessionsCallback implements Callback<UnitSessionsAndActivitiesResponse> {

        final UnitSessionsPresenter presenter;
        final UnitSessionsView view;
        final boolean canAccessSessions;
        final boolean canAccessActivities;
        final boolean canAccessCertificates;
        final Context context;
        final long unitId;

        UnitSessionsCallback(UnitSessionsPresenter presenter, UnitSessionsView view, boolean canAccessSessions, boolean canAccessActivities, boolean canAccessCertificates, Context context, long unitId) {
            this.presenter = presenter;
            this.view = view;
            this.canAccessSessions = canAccessSessions;
            this.canAccessActivities = canAccessActivities;
            this.canAccessCertificates = canAccessCertificates;
            this.context = context;
            this.unitId = unitId;
        }

        @Override
        public void onFailure(Call<UnitSessionsAndActivitiesResponse> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new UnitSessionsConnectionRetryListener(this));
        }

        @Override
        public void onResponse(Call<UnitSessionsAndActivitiesResponse> call, Response<UnitSessionsAndActivitiesResponse> response) {
            view.hideLoading();
            // Only exactly 200 is treated as success. Every other code except 401 shows the
            // general-error snackbar.
            if (response.code() == 200) {
                UnitSessionsAndActivitiesResponse unitSessionsAndActivitiesResponse = response.body();
                if (unitSessionsAndActivitiesResponse != null)  {
                    // The flags are checked in a fixed order, and only the first true one is used.
                    // With sessions false and both activities and certificates true, only
                    // showActivitiesAndCertificates runs. If all three flags are false, nothing is
                    // shown, though loading has already been hidden.
                    if (canAccessSessions) {
                        view.showUnitSessions(unitSessionsAndActivitiesResponse.unitSessions, unitSessionsAndActivitiesResponse.finalAssessment);
                    } else if (canAccessCertificates) {
                        view.showActivitiesAndCertificates(unitSessionsAndActivitiesResponse.activities, unitSessionsAndActivitiesResponse.certificates);
                    } else if (canAccessActivities){
                        view.showActivities(unitSessionsAndActivitiesResponse.activities);
                    }

                } else {
                    // Empty body: reset every list
                    view.showUnitSessions(null, null);
                    // All three view methods run here whatever the access flags say, so each must
                    // accept null arguments.
                    view.showActivitiesAndCertificates(null, null);
                    view.showActivities(null);
                }

            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(context.getString(R.string.msg_general_error), new UnitSessionsGeneralRetryListener(this));
            }
        }

        /**
         * Both retry listeners rebuild the request from the callback's saved arguments. The retry
         * targets the same unit with the same access flags, and the new call replaces
         * unitSessionsCall.
         */
        class UnitSessionsConnectionRetryListener implements View.OnClickListener {

            final UnitSessionsCallback callback;

            UnitSessionsConnectionRetryListener(UnitSessionsCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadUnitSessionsAndActivities(callback.context, callback.unitId, callback.canAccessSessions, callback.canAccessActivities, callback.canAccessCertificates, callback.view);
            }
        }

        class UnitSessionsGeneralRetryListener implements View.OnClickListener {

            final UnitSessionsCallback callback;

            UnitSessionsGeneralRetryListener(UnitSessionsCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadUnitSessionsAndActivities(callback.context, callback.unitId, callback.canAccessSessions, callback.canAccessActivities, callback.canAccessCertificates, callback.view);
            }
        }

    }
}
