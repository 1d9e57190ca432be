/*
 * Declares the presenter operations for loading albums and album photos, and the view callbacks
 * that receive their results. Because the contract extends RequestPresenter, implementations also
 * provide onDestroy, and the nested view inherits LoadingView.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.jallerio.domain.models.spaces.photos.Album;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.List;

public interface PhotoAlbumsContract extends RequestPresenter{

    interface PhotoAlbumsView extends LoadingView {
        void showAlbum(Album albums);
        void showPhotos(List<PhotoDownloadItem> list);
    }

    void loadAlbums(Context context, PhotoAlbumsView view, String notificationType, String reflectionJson);

    void loadAlbumPhotos(Context context, PhotoAlbumsView view, String notificationType);


}
