/*
 * Contract for loading the user's points: loadPoints starts a request and PointsCallback receives
 * showPoints plus the loading-view events.
 */
package com.jallerio.points;

import android.content.Context;

import com.jallerio.domain.models.points.AwardingSystemPoints;
import com.jallerio.mvp.network.RequestPresenter;

public interface PointsView extends RequestPresenter {

    void loadPoints(final Context context, final PointsCallback pointsCallback);

    interface PointsCallback extends RequestPresenter.LoadingView {
        void showPoints(AwardingSystemPoints points);
    }


}
