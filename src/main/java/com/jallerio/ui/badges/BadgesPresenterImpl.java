/*
 * Sends badge requests to a badges interactor and passes its progress, snackbar and result
 * callbacks on to a BadgesCallbacks screen. Each callback is skipped once onDestroy has cleared
 * that screen.
 */
package com.jallerio.ui.badges;

import android.content.Context;
import android.view.View;

import com.jallerio.badges.BadgesView;
import com.jallerio.domain.models.badges.BadgesResponse;
import com.jallerio.chat.view.BadgesCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class BadgesPresenterImpl implements BadgesPresenter, BadgesView {

    /**
     * These are the screen callbacks that receive everything passed on. The field is null after
     * onDestroy.
     */
    private BadgesCallbacks presenter;
    private Context context;
    private com.jallerio.badges.BadgesPresenter interactor;

    public BadgesPresenterImpl(Context context, BadgesCallbacks presenter) {
        this.presenter = presenter;
        this.context = context;
        interactor = new com.jallerio.badges.BadgesPresenter();
    }

    @Override
    public void loadBadgeDetails(long id) {
        // Passes this presenter as the BadgesView, so the badge result reaches the screen through
        // onBadgesLoaded.
        interactor.loadBadges(context, id, this);
    }

    @Override
    public void showLoading() {
        if (presenter != null){
            presenter.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response only hides progress.
        if (presenter != null){
            presenter.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (presenter != null){
            presenter.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener action) {
        SnackbarHost snackbarView = presenter;
        if (snackbarView != null){
            snackbarView.showSnackbar(message, action);
        }
    }

    /**
     * Ignores its argument; badge results reach the screen only through onBadgesLoaded.
     */
    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onDestroy() {
        presenter = null;
    }

    @Override
    public void onBadgesLoaded(BadgesResponse response) {
        // This check keeps a result that arrives after onDestroy from reaching a screen that is
        // gone.
        if (presenter != null){
            presenter.onBadgesLoaded(response);
        }
    }
}
