/*
 * Connects SpacesFragment's layout views to its fields by id and wires three click targets to its
 * handler methods. Each lookup throws, naming the quoted field or method, when the layout lacks
 * the id or the view has a different type, so the layout must contain every listed id. Clicks go
 * through DebouncingOnClickListener, which ignores further clicks until a re-enable posted to the
 * main thread has run. As a result, a quick double tap on the add button starts only one activity.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learningcurve_plp.R;

public class SpacesFragment_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous click listeners can call its handlers.
   */
  public SpacesFragment_ViewBinding(final SpacesFragment target, View source) {
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmptySpaces, "field 'tvEmpty'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.spacesContainer, "field 'containerView'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerSpaces, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvSpaces = Utils.findRequiredViewAsType(source, R.id.listSpaces, "field 'rvSpaces'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.imageViewSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageViewSearch'", ImageView.class);
    View view;
    // The cancel image is both stored in a field and given a click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.image_cancel, "field 'imageViewCancel' and method 'onClickCancel'");
    target.imageViewCancel = Utils.castView(view, R.id.image_cancel, "field 'imageViewCancel'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_spaces, "field 'fabAddSpaces' and method 'onAddSpacesClicked'");
    target.fabAddSpaces = Utils.castView(view, R.id.fab_add_spaces, "field 'fabAddSpaces'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddSpacesClicked();
      }
    });
    // The close button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.search_close_btn, "method 'onClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
