/*
 * Shows notification items in a RecyclerView, one row per item, inflated from item_notification
 * and bound through ButterKnife in the ViewHolder. Binding tints unseen rows with
 * notifications_unseen. It renders the message as HTML after AppUtils.boldQuotedText, shows a
 * relative time from the creation date, and loads the last issuer picture with Glide. Tapping a
 * row reads the item at the holder's current adapter position and passes it, with the stored
 * context, to NotificationRedirector.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.models.notifications.NotificationItem;
import com.jallerio.util.AppUtils;
import com.jallerio.util.NotificationRedirector;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Held by reference as passed in. getItemCount treats null as empty, but binding and clicks
     * index it directly.
     */
    private final ArrayList<NotificationItem> notifications;
    private Context context;
    public NotificationsAdapter(Context context, ArrayList<NotificationItem> items) {
        this.context=context;
        notifications = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Seen rows get colour 0, which is fully transparent, so a recycled holder does not keep
        // an earlier unseen tint.
        holder.containerView.setBackgroundColor(notifications.get(position).isIsSeen() ? 0 : ContextCompat.getColor(context, R.color.notifications_unseen));
        String message;
        // With a null message the text view is not set on this bind.
        if(notifications.get(position).getMessage()!=null){
            message = AppUtils.boldQuotedText(notifications.get(position).getMessage());
            holder.tvMessage.setText(Html.fromHtml(message));
        }
        // The time is only computed for a non-null, non-empty creation date; otherwise tvTime is
        // not set on this bind.
        if(notifications.get(position).getCreationDate() != null && !notifications.get(position).getCreationDate().isEmpty()){
            String time = AppUtils.getTimeAgo(context, notifications.get(position).getCreationDate());
            holder.tvTime.setText(time);
        }
        ArrayList<String> thumbnails = notifications.get(position).getIssuersProfilePicturesUrls();
        if(thumbnails!=null && thumbnails.size() > 0){
            // The last URL is used; with three URLs that is index 2. The empty_person drawable
            // shows while loading and on error.
            String url = thumbnails.get(thumbnails.size() - 1);
            Glide.with(context).load(url).placeholder(R.drawable.empty_person).error(R.drawable.empty_person).dontAnimate().into(holder.ivNotification);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativeLayoutNotifications)
        RelativeLayout containerView;
        @BindView(R.id.textViewNotificationMsg)
        TextView        tvMessage;
        @BindView(R.id.textViewNotificationTime)
        TextView        tvTime;
        @BindView(R.id.imageViewNotification)
        CircleImageView ivNotification;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One listener is set per holder at creation, and it reads the position when tapped,
            // so it follows the row after moves or rebinds.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION when the holder has no current
                    // adapter position, for example while its item is being removed.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NotificationItem notification = notifications.get(position);
                    NotificationRedirector.redirectNotification(notification, context);
                }
            });
        }
        @Override
        public String toString() {
            // Adds the current time text in quotes to the default holder description.
            return super.toString() + " '" + tvTime.getText() + "'";
        }

    }

}
