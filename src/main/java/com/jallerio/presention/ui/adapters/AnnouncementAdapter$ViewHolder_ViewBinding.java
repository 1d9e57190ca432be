/*
 * Looks up the five views of an announcement row and assigns them to the fields of
 * AnnouncementAdapter.ViewHolder. Each lookup fails with the field's description if the layout
 * lacks the id or the view has another type. The container maps to relativeLayoutNotifications,
 * and the message, time and image map to the textViewNotification and imageViewNotification ids.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AnnouncementAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AnnouncementAdapter$ViewHolder_ViewBinding(AnnouncementAdapter.ViewHolder target, View source) {
        target.containerView = Utils.findRequiredViewAsType(source, R.id.relativeLayoutNotifications, "field 'containerView'", RelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.textViewNotificationMsg, "field 'tvMessage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.textViewNotificationTime, "field 'tvTime'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewNotification, "field 'imageView'", ImageView.class);
        target.ownerTextView = Utils.findRequiredViewAsType(source, R.id.ownerTextView, "field 'ownerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
