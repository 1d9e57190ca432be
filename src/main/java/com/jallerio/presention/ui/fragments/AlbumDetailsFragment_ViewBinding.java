/*
 * Binds the four views of the photo layout by id into the fragment's package-private fields. Each
 * lookup fails with an error naming the quoted field if the id is missing or the view has another
 * type, so the layout must provide all four ids.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AlbumDetailsFragment_ViewBinding implements Unbinder {

  public AlbumDetailsFragment_ViewBinding(AlbumDetailsFragment target, View
      source) {
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerPhoto, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
