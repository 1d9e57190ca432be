/*
 * Binds SpacesPhotosFragment's grid, snackbar container and refresh layout to its fields by id.
 * Each lookup throws, naming the field, when the layout lacks the id or the view has a different
 * type. No click handlers are attached.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpacesPhotosFragment_ViewBinding implements Unbinder {
  public SpacesPhotosFragment_ViewBinding(SpacesPhotosFragment target, View source) {
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerPhoto, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
