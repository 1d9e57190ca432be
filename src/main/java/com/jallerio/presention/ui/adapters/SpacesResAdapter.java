/*
 * Lists resource folders in a RecyclerView from the caller's list, showing each folder's name,
 * last editor and formatted modification date. Tapping a row hands its folder to the
 * ResultListener.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ResultListener;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.util.AppUtils;

import java.util.ArrayList;

public class SpacesResAdapter extends RecyclerView.Adapter<SpacesResAdapter.ViewHolder> {

    private final ResultListener<ResourcesFolder> listener;
    /**
     * Held by reference, so changes the caller makes to the list appear only once the caller
     * notifies this adapter.
     */
    private final ArrayList<ResourcesFolder> folders;

    public SpacesResAdapter(Context ctx, ArrayList<ResourcesFolder> items, ResultListener<ResourcesFolder> listener) {
        this.listener = listener;
        folders = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_spaces_res, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The folder is stored on the holder so that a click reports the folder shown at tap time,
        // not one from an earlier bind.
        holder.folder = folders.get(position);
        holder.tvTitle.setText(holder.folder.folderName);
        holder.tvCreator.setText(holder.folder.lastModifiedBy);
        holder.tvDate.setText(AppUtils.formatDateTime(holder.folder.lastModifiedDate));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (listener != null) {
                    listener.onResult(holder.folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Row holder; ButterKnife.bind fills the annotated text fields from the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewTitle) TextView tvTitle;
        @BindView(R.id.textViewSpaceCreator) TextView tvCreator;
        @BindView(R.id.textViewSpaceDate) TextView tvDate;
        final View itemView;
        ResourcesFolder folder;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Appends the title in quotes to the default description.
            return super.toString() + " '" + tvTitle.getText() + "'";
        }
    }
}
