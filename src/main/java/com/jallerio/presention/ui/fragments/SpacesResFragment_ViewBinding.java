/*
 * Binds SpacesResFragment's empty label, snackbar container, refresh layout and folder list to its
 * fields by id. Each lookup throws, naming the field, when the layout lacks the id or the view has
 * a different type. No click handlers are attached here; taps reach the fragment through its
 * adapter.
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

public class SpacesResFragment_ViewBinding implements Unbinder {
  public SpacesResFragment_ViewBinding(SpacesResFragment target, View source) {
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmptyRes, "field 'tvEmpty'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.spacesContainer, "field 'containerView'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerSpaces, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listSpacesRes, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
