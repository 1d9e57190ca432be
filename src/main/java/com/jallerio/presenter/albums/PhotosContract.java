/*
 * Adds album and album-photo loading requests to the download view contract.
 */
package com.jallerio.presenter.albums;

import com.jallerio.download.presenter2.DownloadView;

public interface PhotosContract extends DownloadView {
    void loadPhotos(String spaceId, String photoId);
    void loadAlbum(String albumId);
}
