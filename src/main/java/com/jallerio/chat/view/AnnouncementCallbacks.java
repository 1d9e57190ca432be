/*
 * View contract for announcements: progress and empty signals, a count, initial and updated
 * announcement lists, and a read-state result, plus snackbars.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.announcement.AnnouncementItem;

import java.util.List;

public interface AnnouncementCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onAnnouncementCount(Integer announcementCount);

    void onAnnouncementsLoaded(List<AnnouncementItem> announcementItems);

    void onAnnouncementsRead(Boolean isRead);

    void onAnnouncementsUpdated(List<AnnouncementItem> announcementItems);
}
