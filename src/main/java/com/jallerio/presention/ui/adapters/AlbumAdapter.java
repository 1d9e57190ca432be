/*
 * Shows a list of photo URLs as image rows. Glide loads each URL into the holder's ImageView, with
 * a default image while loading or on failure. A click on any row reports the constructor's
 * position value through the PositionListener, not the index of the row that was tapped.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ValueListener;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.PhotoViewHolder> {
    private Context context;
    private final List<String> photoUrls;
    /**
     * Fixed value handed to the listener on every row click. The position parameter of
     * onBindViewHolder shadows it.
     */
    private final int position;
    private final ValueListener.PositionListener listener;

    public AlbumAdapter(Context context, List<String> photoUrls, int position, ValueListener.PositionListener listener) {
        this.context = context;
        this.photoUrls = photoUrls;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_flat, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        holder.url = photoUrls.get(position);
        // A null URL skips the Glide call, so a recycled holder keeps whatever image it showed
        // before.
        if (holder.url != null) {
            Glide.with(context)
                    .load(holder.url)
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .dontAnimate()
                    .into(holder.image);
        }

        // A new listener is set on each bind and replaces the one from the holder's previous row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AlbumAdapter.this.position selects the field, so tapping row 0 or row 3 passes
                // the same value.
                listener.onPosition(AlbumAdapter.this.position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView image;

        final View rootView;
        /**
         * Reset to this row's URL on each bind.
         */
        String url;
        PhotoViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
