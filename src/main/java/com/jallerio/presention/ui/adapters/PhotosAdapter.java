/*
 * Shows a mixed list of download items: view type 0 is an album row with its own nested grid, and
 * type 1 is a single photo. getItemViewType returns the item's own type, onCreateViewHolder
 * chooses the layout from it, and onBindViewHolder casts the holder to match. So an item's type
 * must stay the same between creation and binding. Photo rows load the first path with Glide and
 * show a menu icon only while the file is not yet in the app downloads. Root taps report the item
 * to the ValueListener, and the DownloadAdapter base writes download progress into the items by
 * position.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.controllers.callbacks.ValueListener;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.util.AppUtils;

import java.util.List;

public class PhotosAdapter extends DownloadAdapter<PhotosAdapter.BaseItemViewHolder> {
    /**
     * Shared by reference with the caller, so positions here must match what RecyclerView has been
     * told.
     */
    private final List<PhotoDownloadItem> items;
    private final ValueListener<PhotoDownloadItem> listener;
    private Context context;
    private ItemClickListener actionListener;

    public PhotosAdapter(Context context, List<PhotoDownloadItem> items, ValueListener<PhotoDownloadItem> listener, ItemClickListener actionListener) {
        // actionListener goes to the DownloadAdapter base and is also kept here for the photo menu
        // click.
        super(actionListener);
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.actionListener = actionListener;
    }

    @Override
    void setDownloadProgress(int position, int downloadProgress) {
        // Writes progress into the item at that position only; this method does not notify
        // RecyclerView.
        items.get(position).downloadProgress = downloadProgress;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final BaseItemViewHolder holder, int position) {

        PhotoDownloadItem item = this.items.get(position);
        switch (item.getType()) {
            case 0:
                AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
                albumHolder.bindAlbum(item);
                break;
            case 1:
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                photoHolder.item = item;
                // Only the first path is shown, so a photo item needs at least one entry in
                // getPaths, or get(0) throws.
                if (photoHolder.item.getPaths().get(0) != null)
                    Glide.with(context).load(photoHolder.item.getPaths().get(0)).placeholder(R.drawable.empty_image_rec)
                            .error(R.drawable.empty_image_rec).dontAnimate().into(photoHolder.image);
                // The menu shows only when the attachment's file name is not already in the app
                // downloads.
                if(!AppUtils.isFileInAppDownloads(AppUtils.getAttachmentFileName(photoHolder.item))) {
                    photoHolder.ivMenu.setVisibility(View.VISIBLE);
                    // For a PhotoViewHolder, getItemView returns ivMenu, so this listener goes on
                    // the menu icon and sends the item with its current position to
                    // actionListener.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PhotosAdapter.this.listener != null)
                                PhotosAdapter.this.actionListener.onItemClick(photoHolder.item, holder.getAdapterPosition());
                        }
                    });
                }
                else{
                    // Files already in the app downloads hide the menu icon.
                    photoHolder.ivMenu.setVisibility(View.GONE);
                }
                break;
        }
        // Set on every bind for both types. The position is read at tap time, so the reported item
        // follows moves in the list.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onValue(items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which is the item's getType: 0 uses the album
        // layout and 1 uses the photo layout.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
                return new AlbumViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
                return new PhotoViewHolder(view);
            }
            default:
                return null;
        }
    }

    /**
     * Base holder for both row types, holding the root view and the item last bound. Its
     * getItemView returns null unless a subclass overrides it.
     */
    class BaseItemViewHolder extends DownloadViewHolder {
        final View rootView;
        PhotoDownloadItem item;

        BaseItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        @Override
        View getItemView() {
            return null;
        }
    }

    class AlbumViewHolder extends BaseItemViewHolder implements ValueListener.PositionListener {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        TextView title;

        AlbumViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * AlbumAdapter is built with this row's adapter position and with this holder as its
         * listener, so the position received here indexes the outer items list and reports the
         * album's own item.
         */
        @Override
        public void onPosition(int position) {
            PhotosAdapter.this.listener.onValue(PhotosAdapter.this.items.get(position));
        }

        void bindAlbum(PhotoDownloadItem item) {
            this.item = item;
            // The grid defaults to two columns. Zero or one path gives one column, so three paths
            // give two columns and one path gives one.
            int col = 2;
            switch (item.getPaths().size()) {
                case 0:
                    col = 1;
                    break;
                case 1:
                    col = 1;
                    break;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, col));
            // Each bind creates a new AlbumAdapter that carries the row position as it is at bind
            // time.
            AlbumAdapter adapter = new AlbumAdapter(context, item.getPaths(), getAdapterPosition(), this);
            recyclerView.setAdapter(adapter);
            title.setText(item.getName());
        }
    }

    class PhotoViewHolder extends BaseItemViewHolder {
        @BindView(R.id.photo)
        ImageView image;
        @BindView(R.id.imageViewMenu)
        ImageView ivMenu;

        PhotoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Returning the menu icon makes onBindViewHolder attach the download click listener to it.
         */
        @Override
        View getItemView() {
            return ivMenu;
        }
    }

}
