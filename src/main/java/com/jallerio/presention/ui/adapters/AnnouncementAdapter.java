/*
 * Lists announcements. Each row shows the title and author as HTML after AppUtils.boldQuotedText,
 * the creation date as relative time, and an icon that depends on whether the announcement has
 * attached files. Tapping a row passes the announcement at that position to the SelectionListener.
 * A null list gives zero rows.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.util.AppUtils;

import java.util.ArrayList;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AnnouncementItem> items;
    private SelectionListener listener;

    public AnnouncementAdapter(Context context, ArrayList<AnnouncementItem> items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Title and author are only set when non-null, and the date only when non-null and
        // non-empty. When a value is skipped, a recycled holder keeps the previous row's text.
        if (items.get(position).getTitle() != null)
            holder.tvMessage.setText(Html.fromHtml(AppUtils.boldQuotedText(items.get(position).getTitle())));
        if (items.get(position).getCreationDate() != null && !items.get(position).getCreationDate().isEmpty())
            holder.tvTime.setText(AppUtils.getTimeAgo(context, items.get(position).getCreationDate()));

        // Both branches set the image and the background, so the icon matches this row: an
        // attachment icon on green when files exist, otherwise the default icon on light gray.
        if (items.get(position).getFiles() != null && !items.get(position).getFiles().isEmpty()) {
            holder.imageView.setImageResource(R.drawable.ic_attachement_white);
            holder.imageView.setBackgroundResource(R.drawable.circular_green_image);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_default_newsfeed);
            holder.imageView.setBackgroundResource(R.drawable.light_gray_circle);
        }

        if(items.get(position).getCreatedByUser() !=null)
        holder.ownerTextView.setText(Html.fromHtml(AppUtils.boldQuotedText(items.get(position).getCreatedByUser())));

        // The handler keeps this bind's position and reads items only when tapped, so it passes
        // whatever item is stored at that index at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which the constructor accepts as is.
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayoutNotifications)
        RelativeLayout containerView;
        @BindView(R.id.textViewNotificationMsg)
        TextView tvMessage;
        @BindView(R.id.textViewNotificationTime)
        TextView tvTime;
        @BindView(R.id.imageViewNotification)
        ImageView imageView;
        @BindView(R.id.ownerTextView)
        TextView ownerTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Adds the row's time text to the default description.
            return super.toString() + " '" + tvTime.getText() + "'";
        }
    }
}
