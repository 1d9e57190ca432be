/*
 * Request side of the points screen, given a Context per fetch.
 */
package com.jallerio.ui.presenter.points;

import android.content.Context;

import com.jallerio.handout.BasePresenter;

public interface PointsView extends BasePresenter {

    void fetchPoints(Context context);
}
