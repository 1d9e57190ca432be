/*
 * Connects an ActivitiesCallbacks view to a UnitSessionsPresenter. Both load methods call
 * loadUnitSessionsAndActivities with the given id, and the results return through the
 * UnitSessionsView methods. Activities with certificates go to onActivitiesLoaded and bare
 * activities go to onActivityUpdated, while unit sessions and generic data are ignored. Forwards
 * null-check the view, which onDestroy clears.
 */
package com.jallerio.presentation.units;

import android.content.Context;
import android.view.View;

import com.jallerio.unitsessions.UnitSessionsPresenter;
import com.jallerio.unitsessions.UnitSessionsView;
import com.jallerio.domain.models.unitsessionsandactivities.Activities;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;
import com.jallerio.domain.models.unitsessionsandactivities.UnitSessions;
import com.jallerio.chat.view.ActivitiesCallbacks;

import java.util.ArrayList;

public class UnitsPresenterImpl implements UnitsPresenter, UnitSessionsView {

    private Context context;
    private UnitSessionsPresenter interactor;
    private ActivitiesCallbacks view;

    public UnitsPresenterImpl(Context context, ActivitiesCallbacks view) {
        this.view = view;
        this.context = context;
        interactor = new UnitSessionsPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    /**
     * Unit sessions are not forwarded, so this view never receives them.
     */
    @Override
    public void showUnitSessions(ArrayList<UnitSessions> items, CourseActivity courseActivity) {
    }

    @Override
    public void showActivitiesAndCertificates(Activities activities, ArrayList<Certificate> certificates) {
        if (view != null) view.onActivitiesLoaded(activities, certificates);
    }

    @Override
    public void showLoading() {
        if (view != null) view.showProgress();
    }

    /**
     * Unauthorized is mapped to hiding progress.
     */
    @Override
    public void onUnauthorized() {
        if (view != null) view.hideProgress();
    }

    /**
     * hideLoading is reported to the view as onEmpty.
     */
    @Override
    public void hideLoading() {
        if (view != null) view.onEmpty();
    }

    @Override
    public void showActivities(Activities activities) {
        if (view != null) view.onActivityUpdated(activities);
    }

    @Override
    public void showSnackbar(String e, View.OnClickListener listener) {
        if (view != null) view.showSnackbar(e, listener);
    }

    @Override
    public void loadUnitSessions(long courseId) {
        // The third and fourth arguments are false and true in both load methods; the fifth, true
        // here, is the only difference from loadActivities.
        interactor.loadUnitSessionsAndActivities(
                context, courseId, false,
                true, true, this
        );
    }

    @Override
    public void loadActivities(long courseId) {
        // Same call as loadUnitSessions but with the fifth argument set to false.
        interactor.loadUnitSessionsAndActivities(
                context, courseId, false,
                true, false, this
        );
    }

    /**
     * Drops the view reference so that later interactor results are discarded by the null checks.
     */
    @Override
    public void onDestroy() {
        view = null;
    }
}
