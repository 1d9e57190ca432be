/*
 * Lists the files of an announcement as download rows on top of DownloadAdapter, which receives
 * the click listener and provides bindDownloadState. Each AnnouncementFile keeps its own
 * downloadProgress. setDownloadProgress writes that value, and onBindViewHolder reads it to decide
 * whether the file name shows.
 */
package com.jallerio.presention.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.models.announcement.AnnouncementFile;

import java.util.List;

public class AnnouncementAttachmentAdapter extends DownloadAdapter<AnnouncementAttachmentAdapter.ViewHolder> {
    private List<AnnouncementFile> files;

    public AnnouncementAttachmentAdapter(List<AnnouncementFile> files, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.files = files;
    }

    /**
     * Stores progress on the model rather than on a view, so the next bind of that position
     * reflects it.
     */
    @Override
    void setDownloadProgress(int position, int progress) {
        files.get(position).downloadProgress = progress;
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AnnouncementFile file = files.get(position);
        // Uses File's name when File is set, otherwise ExternalFile's. If both are null, this
        // throws.
        holder.textViewFileName.setText(file.File != null ? file.File.getFileName() : file.ExternalFile.getFileName());
        bindDownloadState(holder, file);
        // getItemView returns the attachment container, which is made visible on each bind.
        holder.getItemView().setVisibility(View.VISIBLE);
        // Progress strictly between 0 and 100 counts as running. For example, 40 hides the name,
        // while 0 and 100 show it.
        if(file.downloadProgress>0 && file.downloadProgress<100){
            holder.textViewFileName.setVisibility(View.GONE); //hide the file name while a download is in progress.
        }else{
            holder.textViewFileName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment_announcement, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends DownloadViewHolder {
        @BindView(R.id.textViewFileName)
        TextView textViewFileName;
        @BindView(R.id.linearLayoutAttachment)
        LinearLayout linearLayoutAttachment;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Returns the attachment container as this holder's item view for DownloadViewHolder.
         */
        @Override
        View getItemView() {
            return linearLayoutAttachment;
        }

    }
}
