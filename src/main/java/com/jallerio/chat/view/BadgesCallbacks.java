/*
 * View contract that receives a BadgesResponse, plus progress, empty and snackbar signals.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.badges.BadgesResponse;

public interface BadgesCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onBadgesLoaded(BadgesResponse badgesResponse);
}
