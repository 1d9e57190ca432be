/*
 * Shows the photos and albums of one space in a grid and opens an album or a single photo when an
 * item is tapped. newInstance stores the space id in the arguments. onCreateView reads that id,
 * builds a PhotosPresenter, gives the presenter and adapter to the base class, and loads the
 * album; pull-to-refresh loads it again. The presenter answers through onAlbumLoaded or
 * onPhotosLoaded, and both refill the same photos list the adapter was built with rather than
 * replacing it, so notifyDataSetChanged is enough to redraw.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.jallerio.presention.ui.activities.AlbumDetailsActivity;
import com.jallerio.presention.ui.activities.PhotoDetailsActivity;
import com.jallerio.presention.ui.adapters.PhotosAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpacesPhotosFragment extends FileAttachmentFragment implements AlbumCallbacks, ValueListener<PhotoDownloadItem> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.swipeContainerPhoto)
    SwipeRefreshLayout refreshLayout;

    private PhotosAdapter adapter;
    private PhotosContract presenter;
    /**
     * The same list object is passed to PhotosAdapter, so it must only be changed in place.
     */
    private List<PhotoDownloadItem> photos;

    private String spaceId;

    /**
     * The id travels in the arguments, which onCreateView reads back under the same key.
     */
    public static SpacesPhotosFragment newInstance(String spaceId) {

        SpacesPhotosFragment fragment = new SpacesPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SPACE_ID_KEY", spaceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAlbumLoaded(Album album) {
        // Cleared first so a refresh replaces the items instead of appending to them.
        photos.clear();
        // Each image of the album becomes one downloadable grid item.
        for (PhotoDetails photo : album.albumImages) {
            photos.add(new PhotoDownloadItem(photo));
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onPhotosLoaded(List<PhotoDownloadItem> photos) {
        // this.photos is the adapter's list; the parameter with the same name is only copied into
        // it.
        this.photos.clear();
        this.photos.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSnackbar(String error, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(error, onClickListener);
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);

    }

    @Override
    public void hideProgress() {
        showLoginDialog(getActivity());
    }

    @Override
    void onItemUpdated(int position) {

    }

    @Override
    public void onEmpty() {
        // Stops the spinner started by showProgress.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }

    @Override
    public void onValue(PhotoDownloadItem item) {
        // Albums open their own screen keyed by space and album id; any other item opens the photo
        // viewer.
        if (item.isAlbum()) {
            Intent intent = new Intent(getActivity(), AlbumDetailsActivity.class);
            intent.putExtra("SPACE_ID_KEY", spaceId);
            intent.putExtra("SPACE_ALBUM_ID_KEY", item.getId());
            intent.putExtra("SPACE_ALBUM_TITLE_KEY", item.getName());
            startActivity(intent);
        } else {
            // The viewer receives only the first of the item's paths, plus the item's name and
            // size.
            Intent intent = new Intent(getActivity(), PhotoDetailsActivity.class)
                    .putExtra("KEY_URL", item.getPaths().get(0))
                    .putExtra("KEY_TITLE", item.getName())
                    .putExtra("KEY_SIZE", item.getSize());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photos, container, false);
        ButterKnife.bind(this, rootView);


        // The presenter is given this fragment as its view and, through the third argument, the
        // fragment itself again.
        presenter = new PhotosPresenter(this, getActivity(), this);
        // Registers the presenter and adapter with the FileAttachmentFragment base so it can act
        // on them.
        setPresenter(presenter);
        Bundle args = getArguments();
        // Requires arguments carrying the space id, as set by newInstance.
        spaceId = args.getString("SPACE_ID_KEY");
        // Created before the adapter, which keeps a reference to this list.
        photos = new ArrayList<>();

        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.max_column_number)));
        adapter = new PhotosAdapter(getContext(), photos, this, this);
        setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(
                R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAlbum(spaceId);
            }
        });

        // The initial load runs once the adapter and refresh layout are ready for the callbacks.
        presenter.loadAlbum(spaceId);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
