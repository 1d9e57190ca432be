/*
 * View contract that receives AwardingSystemPoints, plus progress, empty and snackbar signals.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.points.AwardingSystemPoints;

public interface PointsCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onPointsLoaded(AwardingSystemPoints points);
}
