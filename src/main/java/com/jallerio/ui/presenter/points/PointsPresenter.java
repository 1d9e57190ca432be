/*
 * Adapter between a points screen and com.jallerio.points.PointsPresenter. fetchPoints asks the
 * repository to load points with this object as the callback, and the results reach the
 * PointsCallbacks view while it is attached.
 */
package com.jallerio.ui.presenter.points;

import android.content.Context;
import android.view.View;

import com.jallerio.chat.view.PointsCallbacks;
import com.jallerio.domain.models.points.AwardingSystemPoints;

public class PointsPresenter implements PointsView, com.jallerio.points.PointsView.PointsCallback {

    private PointsCallbacks view;
    private com.jallerio.points.PointsView repository;

    public PointsPresenter(PointsCallbacks view) {
        this.view = view;
        this.repository = new com.jallerio.points.PointsPresenter();
    }

    @Override
    public void fetchPoints(Context context) {
        repository.loadPoints(context, this);
    }

    @Override
    public void showLoading() {
        if (null != view) {
            view.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        if (null != view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (null != view) {
            view.onEmpty();
        }
    }

    @Override
    public void showPoints(AwardingSystemPoints points) {
        if (null != view) {
            view.onPointsLoaded(points);
        }
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener listener) {
        if (null != view) {
            view.showSnackbar(text, listener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    public void onDestroy() {
        repository.onDestroy();
        this.view = null;
    }

}
