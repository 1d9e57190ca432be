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
        // containerView, tvMessage, tvTime and imageView are bound to ids with different names.
        target.containerView = Utils.d(source, R.id.relativeLayoutNotifications, "field 'containerView'", RelativeLayout.class);
        target.tvMessage = Utils.d(source, R.id.textViewNotificationMsg, "field 'tvMessage'", TextView.class);
        target.tvTime = Utils.d(source, R.id.textViewNotificationTime, "field 'tvTime'", TextView.class);
        target.imageView = Utils.d(source, R.id.imageViewNotification, "field 'imageView'", ImageView.class);
        target.ownerTextView = Utils.d(source, R.id.ownerTextView, "field 'ownerTextView'", TextView.class);
    }
}
