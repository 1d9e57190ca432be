/*
 * Assigns the four views that the notifications layout must contain to NotificationsFragment's
 * fields when ButterKnife.bind runs; no click handlers are attached. Each lookup is required and
 * cast to the field's type. A missing id or a view of another type therefore fails at bind time,
 * with the quoted field name in the message.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    target.tvEmptyNotifications = Utils.findRequiredViewAsType(source, R.id.textViewEmptyNotifications, "field 'tvEmptyNotifications'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.notificationsContainer, "field 'containerView'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerNotifications, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'rvNotifications'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
