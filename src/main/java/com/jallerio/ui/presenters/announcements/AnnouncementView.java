/*
 * Screen-facing announcement requests by page, plus marking all read, on top of download actions.
 */
package com.jallerio.ui.presenters.announcements;

import android.content.Context;

import com.jallerio.download.presenter2.DownloadView;

public interface AnnouncementView extends DownloadView {

    void loadAnnouncements(Context context, int page);

    void markAllRead(Context context);

    void loadMoreAnnouncements(Context context, int page);
}
