/*
 * Fetches one album's details and an album's photo list over Retrofit, and passes the results and
 * errors to a photo-albums view. Each load first shows the loading indicator. It then builds a
 * call carrying the session's authorization header, role id and school id, stores the call in a
 * field and enqueues a callback. When the callback runs, it hides the indicator and does one of
 * three things: delivers the data, reports an unauthorized response, or shows a snackbar whose
 * retry reruns the same load with the arguments it captured. onDestroy cancels whichever stored
 * calls exist, so it belongs with the view's teardown.
 */
package com.jallerio.spaces.api;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.spaces.photos.Album;
import com.jallerio.domain.models.spaces.photos.Photo;
import com.jallerio.gallery.items.PhotoDownloadItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotosPresenterImpl implements PhotoAlbumsContract {
    /**
     * Holds only the most recent album request. Each loadAlbums overwrites it, so onDestroy can
     * cancel that latest one only.
     */
    private Call<Album> albumCall;
    private Call<List<Photo>> photosCall;

    @Override
    public void loadAlbums(Context context, PhotoAlbumsContract.PhotoAlbumsView view, String spaceId, String albumId) {
        // Shown before the request is built. Every callback path calls hideLoading first, so the
        // two always pair up.
        view.showLoading();

        // Role id and school id are read from the cached user info on every call, so a retry uses
        // the session values current at that moment. The `"" + albumId` concatenation turns a null
        // albumId into the text "null" instead of passing null.
        albumCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .getAlbumDetails("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        spaceId, "" + albumId);

        // The callback captures spaceId and albumId so that its retry listeners can call
        // loadAlbums again with identical arguments.
        albumCall.enqueue(new AlbumCallback(this, view, context, spaceId, albumId));
    }

    @Override
    public void loadAlbumPhotos(Context context, PhotoAlbumsContract.PhotoAlbumsView view, String albumId) {


        view.showLoading();

        // Uses the same header values as loadAlbums, but the photo request needs only the album
        // id, not the space id.
        photosCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .getPhotos("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        albumId);

        // enqueue returns at once, and PhotosCallback runs later when the response or failure
        // arrives.
        photosCall.enqueue(new PhotosCallback(this, view, context, albumId));
    }

    @Override
    public void onDestroy() {
        // The null checks cover a load method that was never called on this presenter.
        if (photosCall != null)
            photosCall.cancel();
        if (albumCall != null)
            albumCall.cancel();
    }

    /**
     * Handles the photo-list response. It keeps the presenter, view, context and album id so that
     * either retry listener can repeat the exact request.
     */
    private class PhotosCallback implements Callback<List<Photo>> {

        PhotosPresenterImpl presenter;
        PhotoAlbumsContract.PhotoAlbumsView view;
        Context context;
        String albumId;

        PhotosCallback(PhotosPresenterImpl presenter, PhotoAlbumsContract.PhotoAlbumsView view, Context context, String albumId) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.albumId = albumId;
        }

        @Override
        public void onFailure(Call<List<Photo>> call, Throwable t) {
            view.hideLoading();
            // A failure with no HTTP response at all gets the connection-error message, and its
            // retry calls loadAlbumPhotos again.
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<List<Photo>> call, Response<List<Photo>> response) {
            view.hideLoading();
            // Only status 200 counts as success. Any other code, including another 2xx such as
            // 204, goes to the else branch.
            if (response.code() == 200) {
                List<PhotoDownloadItem> list = new ArrayList<>();
                // Each Photo is wrapped one-to-one in a PhotoDownloadItem, so order and size are
                // kept. For example, three photos become three items in the same order, and an
                // empty list reaches showPhotos as an empty list.
                for (Photo photo : response.body()) {
                    list.add(new PhotoDownloadItem(photo));
                }
                view.showPhotos(list);
            } else {
                // A 401 goes to the view without a retry. Every other non-200 code shows the
                // general-error snackbar with a retry.
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

        /**
         * Retry for responses that are neither 200 nor 401. It starts a fresh loadAlbumPhotos,
         * which replaces photosCall with the new call.
         */
        private class GeneralErrorRetryListener implements View.OnClickListener {

            PhotosCallback photosCallback;

            GeneralErrorRetryListener(PhotosCallback photosCallback) {
                this.photosCallback = photosCallback;
            }

            @Override
            public void onClick(View v) {
                photosCallback.presenter.loadAlbumPhotos(photosCallback.context, photosCallback.view, photosCallback.albumId);
            }
        }
        /**
         * Performs the same retry as GeneralErrorRetryListener, but is attached to the
         * connection-failure snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            PhotosCallback photosCallback;

            ConnectionErrorRetryListener(PhotosCallback photosCallback) {
                this.photosCallback = photosCallback;
            }

            @Override
            public void onClick(View v) {
                photosCallback.presenter.loadAlbumPhotos(photosCallback.context, photosCallback.view, photosCallback.albumId);
            }
        }
    }

    /**
     * Handles the album-details response. It keeps both spaceId and albumId because loadAlbums
     * needs both to retry.
     */
    private class AlbumCallback implements Callback<Album> {

        PhotosPresenterImpl presenter;
        PhotoAlbumsContract.PhotoAlbumsView view;
        Context context;
        String albumId;
        String spaceId;

        AlbumCallback(PhotosPresenterImpl presenter, PhotoAlbumsContract.PhotoAlbumsView view, Context context, String spaceId, String albumId) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.spaceId = spaceId;
            this.albumId = albumId;
        }

        @Override
        public void onFailure(Call<Album> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<Album> call, Response<Album> response) {
            view.hideLoading();
            // As with photos, exactly 200 counts as success, and the body goes to showAlbum
            // unchanged.
            if (response.code() == 200) {
                Album album = response.body();
                view.showAlbum(album);
            } else {
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

          /**
           * Reruns loadAlbums with the captured ids, which shows loading again and replaces
           * albumCall.
           */
          private class GeneralErrorRetryListener implements View.OnClickListener {

            AlbumCallback albumCallback;

              GeneralErrorRetryListener(AlbumCallback albumCallback) {
                this.albumCallback = albumCallback;
            }

            @Override
            public void onClick(View v) {
                albumCallback.presenter.loadAlbums(albumCallback.context, albumCallback.view, albumCallback.spaceId, albumCallback.albumId);
            }
        }
        /**
         * Performs the same retry as GeneralErrorRetryListener, but is attached to the
         * connection-failure snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            AlbumCallback albumCallback;

              ConnectionErrorRetryListener(AlbumCallback albumCallback) {
                this.albumCallback = albumCallback;
            }

            @Override
            public void onClick(View v) {
                albumCallback.presenter.loadAlbums(albumCallback.context, albumCallback.view, albumCallback.spaceId, albumCallback.albumId);
            }
        }
    }
}
