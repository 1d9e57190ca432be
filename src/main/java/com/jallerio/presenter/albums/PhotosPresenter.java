/*
 * Routes an album screen's requests to a PhotoAlbumsContract interactor and forwards results back,
 * with download handling inherited from DownloadPresenter using the third constructor argument.
 * loadPhotos asks for albums by space and folder id and loadAlbum asks for one album's photos.
 * Results reach the screen through showAlbum and showPhotos. Once onDestroy clears the view, every
 * callback does nothing.
 */
package com.jallerio.presenter.albums;

import android.content.Context;
import android.view.View;

import com.jallerio.spaces.api.PhotoAlbumsContract;
import com.jallerio.spaces.api.PhotosPresenterImpl;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.domain.models.spaces.photos.Album;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.chat.view.AlbumCallbacks;
import com.jallerio.chat.view.PositionCallbacks;

import java.util.List;

public class PhotosPresenter extends DownloadPresenter implements PhotosContract, PhotoAlbumsContract.PhotoAlbumsView {
    /**
     * Typed as the contract, so the implementation is chosen only in the constructor.
     */
    private PhotoAlbumsContract interactor;
    private AlbumCallbacks view;
    private Context context;

    public PhotosPresenter(AlbumCallbacks view, Context context, PositionCallbacks callbacks2) {
        super(callbacks2);
        this.view = view;
        this.context = context;
        this.interactor = new PhotosPresenterImpl();
    }

    @Override
    public void showAlbum(Album album) {
        // Like the other callbacks, an album arriving after onDestroy is ignored.
        if (view != null) {
            view.onAlbumLoaded(album);
        }
    }

    @Override
    public void showPhotos(List<PhotoDownloadItem> photos) {
        // A result delivered after onDestroy is ignored the same way.
        if (view != null) {
            view.onPhotosLoaded(photos);
        }
    }

    /**
     * The second id is passed to loadAlbums as its folder argument.
     */
    @Override
    public void loadPhotos(String space_id, String folder_id) {
        interactor.loadAlbums(context, this, space_id, folder_id);
    }

    @Override
    public void loadAlbum(String albumId) {
        interactor.loadAlbumPhotos(context, this, albumId);
    }

    @Override
    public void showLoading() {
        if (view != null) {
            view.showProgress();
        }
    }

    /**
     * An unauthorized reply only hides the progress indicator.
     */
    @Override
    public void onUnauthorized() {
        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * The end of loading is shown as the screen's empty state.
     */
    @Override
    public void hideLoading() {
        if (view != null) {
            view.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (view != null) {
            view.showSnackbar(message, onClickListener);
        }
    }

    /**
     * Generic data results are ignored by this presenter.
     */
    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
