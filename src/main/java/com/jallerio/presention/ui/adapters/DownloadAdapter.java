/*
 * Base RecyclerView adapter for rows with a download state. It handles PositionCallbacks events by
 * calling notifyItemChanged on the given position, which makes the subclass rebind that row.
 * onRangeChanged first stores the count through setDownloadProgress so that the rebind sees it.
 * bindDownloadState wires a row click to the ItemClickListener and sets the progress views from a
 * BaseDownloadObject.
 */
package com.jallerio.presention.ui.adapters;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.models.download.BaseDownloadObject;

public abstract class DownloadAdapter<T extends DownloadViewHolder> extends RecyclerView.Adapter<T> implements PositionCallbacks {
    private ItemClickListener listener;

    public DownloadAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositionSelected(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onRangeChanged(int position, int downCount) {
        setDownloadProgress(position, downCount);
        notifyItemChanged(position);
    }

    @Override
    public void onLabelChanged(int position, String previous, String next) {
        notifyItemChanged(position);
    }

    @Override
    public void onPositionRemoved(int position) {
        notifyItemChanged(position);
    }

    /**
     * Subclasses write the value into the model at that position. This must happen before
     * notifyItemChanged, which is the order onRangeChanged uses.
     */
    abstract void setDownloadProgress(int position, int downloadProgress);

    public void bindDownloadState(final DownloadViewHolder holder, final BaseDownloadObject downloadObject) {
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(downloadObject, holder.getAdapterPosition());
                }
            }
        });
        // Only 1 to 99 counts as downloading. For 40, the text reads "40 %", the bar shows 40 and
        // the holder's item view is hidden. A value of 0 or 100 hides the progress views and shows
        // the item view again.
        if (downloadObject.downloadProgress > 0 && downloadObject.downloadProgress < 100) {
            holder.tvProgress.setText(downloadObject.downloadProgress + " %");
            holder.tvProgress.setVisibility(View.VISIBLE);
            // The animated setProgress overload exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.progressBar.setProgress(downloadObject.downloadProgress, true);
            } else {
                holder.progressBar.setProgress(downloadObject.downloadProgress);
            }
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.getItemView().setVisibility(View.GONE);
        } else {
            holder.tvProgress.setText(null);
            holder.tvProgress.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.getItemView().setVisibility(View.VISIBLE);
        }
    }
}
