/*
 * Connects a CoursesDialog to its layout. The constructor assigns containerView, recyclerView,
 * refreshLayout and containerEmpty by id, each cast to its field type, and routes clicks on the
 * close view to onCloseClicked. unbind does nothing.
 */
package com.jallerio.presention.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CoursesDialog_ViewBinding implements Unbinder {
  @Override
  public void unbind() {}

  public CoursesDialog_ViewBinding(final CoursesDialog target, View source) {
    // Each lookup raises an error naming the field when the id is missing or the view is of
    // another type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.containerEmpty = Utils.findRequiredViewAsType(source, R.id.containerEmpty, "field 'containerEmpty'", RelativeLayout.class);
    Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCloseClicked();
          }
        });
  }

}
