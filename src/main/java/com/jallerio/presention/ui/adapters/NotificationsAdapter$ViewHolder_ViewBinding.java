package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Looks up each bound field by its view id and assigns it to the holder; Utils.findRequiredViewAsType requires the
   * view to exist in the inflated layout.
   */
  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder holder,
      View view) {
    // The container is the row whose background marks seen or unseen state.
    holder.containerView = Utils.findRequiredViewAsType(view, R.id.relativeLayoutNotifications, "field 'containerView'", RelativeLayout.class);
    holder.tvMessage = Utils.findRequiredViewAsType(view, R.id.textViewNotificationMsg, "field 'tvMessage'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.textViewNotificationTime, "field 'tvTime'", TextView.class);
    holder.ivNotification = Utils.findRequiredViewAsType(view, R.id.imageViewNotification, "field 'ivNotification'", CircleImageView.class);
  }

  @Override
  public void unbind() {
  }
}
