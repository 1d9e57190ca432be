/*
 * Album view contract that adds delivery of the album and its photo list to the progress, empty
 * and snackbar callbacks of BaseCallbacks.
 */
package com.jallerio.chat.view;

import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.domain.models.spaces.photos.Album;

import java.util.List;

public interface AlbumCallbacks extends BaseCallbacks {

    void onAlbumLoaded(Album album);

    void onPhotosLoaded(List<PhotoDownloadItem> records);
}
