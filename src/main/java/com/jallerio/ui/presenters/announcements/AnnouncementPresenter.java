/*
 * Sits between an announcements screen and the announcements repository. The screen calls
 * loadAnnouncements, loadMoreAnnouncements or markAllRead, and each is forwarded to the repository
 * with this presenter as its callback. The repository's results are passed on to the
 * AnnouncementCallbacks screen. Download handling comes from DownloadPresenter, built with the
 * position callbacks. After onDestroy clears the screen, late results are dropped by the null
 * checks.
 */
package com.jallerio.ui.presenters.announcements;

import android.content.Context;
import android.view.View;

import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.chat.view.AnnouncementCallbacks;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.chat.view.SnackbarHost;

import java.util.List;

public class AnnouncementPresenter extends DownloadPresenter implements
        AnnouncementView, com.jallerio.announcements.AnnouncementView {

    private AnnouncementCallbacks view;
    /**
     * Data source for all three requests; it receives this object as its callback.
     */
    private com.jallerio.announcements.AnnouncementPresenter repository;

    public AnnouncementPresenter(AnnouncementCallbacks callbacks, PositionCallbacks positionView){
        super(positionView);
        this.view = callbacks;
        repository = new com.jallerio.announcements.AnnouncementPresenter();
    }

    @Override
    public void showUnseenCount(Integer result) {
        if (view != null)
            view.onAnnouncementCount(result);
    }

    @Override
    public void loadAnnouncements(Context context, int page) {
        repository.loadAnnouncements(context, page, this);
    }

    @Override
    public void markAllRead(Context context) {
        repository.markAllAnnouncementsSeen(context, this);
    }

    @Override
    public void showLoading() {
        if (view != null)
            view.showProgress();
    }

    @Override
    public void onDataLoaded(Object result) {

    }

    @Override
    public void onUnauthorized() {
        if (view != null)
            view.hideProgress();
    }

    @Override
    public void hideLoading() {
        if (view != null)
            view.onEmpty();
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        // The screen must also implement SnackbarHost, else the cast throws ClassCastException; a
        // null screen passes the cast and is skipped.
        SnackbarHost snackView = (SnackbarHost) view;
        if (snackView != null)
            snackView.showSnackbar(message, listener);
    }

    @Override
    public void showAnnouncements(List<AnnouncementItem> announcements) {
        if (view != null)
            view.onAnnouncementsLoaded(announcements);
    }

    @Override
    public void onDestroy() {
        // Only detaches the screen; later callbacks then see null and do nothing.
        this.view = null;
    }

    @Override
    public void loadMoreAnnouncements(Context context, int page) {
        // Forwards to the repository's latest-announcements request, not to its paged
        // loadAnnouncements.
        repository.loadLatestAnnouncements(context, page, this);
    }

    @Override
    public void showAllSeenResult(Boolean result) {
        if (view != null)
            view.onAnnouncementsRead(result);
    }

    @Override
    public void showLatestAnnouncements(List<AnnouncementItem> announcements) {
        if (view != null)
            view.onAnnouncementsUpdated(announcements);
    }
}
