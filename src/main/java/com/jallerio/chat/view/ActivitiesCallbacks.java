/*
 * View contract for activity screens: it receives activities with certificates, later activity
 * updates, progress and empty signals, and snackbars through SnackbarHost.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.unitsessionsandactivities.Activities;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;

import java.util.ArrayList;

public interface ActivitiesCallbacks extends SnackbarHost {
    void onActivitiesLoaded(Activities activities, ArrayList<Certificate> certificates);

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onActivityUpdated(Activities activities);
}
