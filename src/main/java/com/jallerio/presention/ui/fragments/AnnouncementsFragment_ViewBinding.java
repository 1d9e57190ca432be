/*
 * Binds the empty-state text, the coordinator container, the refresh layout and the announcement
 * list by id into the fragment's package-private fields. Each lookup fails with an error naming
 * the quoted field if the id is missing or the view has another type. The fragment attaches its
 * listeners and adapter to these fields, so ButterKnife.bind in onCreateView must run before any
 * of them is used.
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

public class AnnouncementsFragment_ViewBinding implements Unbinder {

  public AnnouncementsFragment_ViewBinding(AnnouncementsFragment target, View
      source) {
    target.tvEmptyAnnouncements = Utils.findRequiredViewAsType(source, R.id.textViewEmptyAnnouncements, "field 'tvEmptyAnnouncements'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.announcementsContainer, "field 'containerView'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerAnnouncements, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvAnnouncements = Utils.findRequiredViewAsType(source, R.id.listAnnouncements, "field 'rvAnnouncements'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
