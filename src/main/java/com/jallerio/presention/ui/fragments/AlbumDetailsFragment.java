/*
 * Shows the photos of one album in a grid and opens a detail screen for a tapped photo.
 * onCreateView reads the space and album ids, creates the presenter and the photo list, and starts
 * a load; pull to refresh repeats the same load. Results arrive in onAlbumLoaded, which refills
 * the list object the adapter was built with and then notifies it. That list must therefore never
 * be replaced by a new one.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ValueListener;
import com.jallerio.domain.models.spaces.photos.Album;
import com.jallerio.domain.models.spaces.photos.PhotoDetails;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.presenter.albums.PhotosContract;
import com.jallerio.presenter.albums.PhotosPresenter;
import com.jallerio.chat.view.AlbumCallbacks;
import com.jallerio.presention.ui.activities.PhotoDetailsActivity;
import com.jallerio.presention.ui.adapters.PhotosAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailsFragment extends FileAttachmentFragment
        implements AlbumCallbacks, ValueListener<PhotoDownloadItem> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.containerView)
    RelativeLayout containerView;

    @BindView(R.id.swipeContainerPhoto)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.empty_message)
    TextView emptyMessage;

    private String spaceId;
    private String albumId;

    /**
     * Created in onCreateView and shared with PhotosAdapter by reference; only its contents change
     * afterwards.
     */
    private List<PhotoDownloadItem> photos;
    private PhotosAdapter adapter;
    private PhotosContract presenter;

    public static AlbumDetailsFragment newInstance(String spaceId, String albumId) {
        AlbumDetailsFragment fragment = new AlbumDetailsFragment();

        Bundle albumBundle = new Bundle();
        albumBundle.putString("SPACE_ID_KEY", spaceId);
        albumBundle.putString("SPACE_ALBUM_ID_KEY", albumId);
        fragment.setArguments(albumBundle);

        return fragment;
    }

    /**
     * Callback triggered when album is loaded.
     *
     * @param album Album which was loaded.
     */
    @Override
    public void onAlbumLoaded(Album album) {
        // Clearing first makes a reload replace the old grid instead of appending to it.
        photos.clear();
        for (PhotoDetails photoDet : album.albumImages) {
            photos.add(new PhotoDownloadItem(photoDet));
        }
        // The empty message also shows when the first item is a placeholder, not only when the
        // album has no images.
        emptyMessage.setVisibility(photos.isEmpty() || photos.get(0).isPlaceholder() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Callback triggered when photos are loaded.
     *
     * @param photosList list of loaded photos.
     */
    @Override
    public void onPhotosLoaded(List<PhotoDownloadItem> photosList) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        ButterKnife.bind(this, view);

        presenter = new PhotosPresenter(this, getActivity(), this);
        setPresenter(presenter);

        spaceId = getArguments().getString("SPACE_ID_KEY");
        // A missing album id yields null, which is passed to the presenter as is.
        albumId = getArguments().getString("SPACE_ALBUM_ID_KEY", null);

        // The list must exist before the adapter is built, since the adapter receives this exact
        // instance.
        photos = new ArrayList<>();

        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.max_column_number)));
        adapter = new PhotosAdapter(getContext(), photos, this, this);
        setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the initial load with the same space and album ids.
                presenter.loadPhotos(spaceId, albumId);
            }
        });

        presenter.loadPhotos(spaceId, albumId);
        return view;
    }

    @Override
    public void onValue(PhotoDownloadItem obj) {
        // Album entries are ignored here. A photo opens PhotoDetailsActivity with its first path,
        // name and size, so its path list must not be empty.
        if (!obj.isAlbum()) {
            startActivity(new Intent(getActivity(), PhotoDetailsActivity.class)
                    .putExtra("KEY_URL", obj.getPaths().get(0))
                    .putExtra("KEY_TITLE", obj.getName())
                    .putExtra("KEY_SIZE", obj.getSize()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener retryClick) {
        showSnackbarWithRetry(message, retryClick);
    }

    @Override
    public void showProgress() {
        // showProgress and onEmpty start and stop the refresh spinner.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        showLoginDialog(getActivity());
    }

    @Override
    public void onEmpty() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    void onItemUpdated(int position) {

    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }
}
