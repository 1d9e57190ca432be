/*
 * Display contract driven by the announcement presenter. It covers announcement lists, the
 * mark-all-seen outcome and the unseen count, on top of the shared loading view.
 */
package com.jallerio.announcements;

import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.List;

public interface AnnouncementView extends RequestPresenter.LoadingView {

    void showAnnouncements(List<AnnouncementItem> announcements);

    void showAllSeenResult(Boolean allSeen);

    void showUnseenCount(Integer num);

    void showLatestAnnouncements(List<AnnouncementItem> announcements);
}
