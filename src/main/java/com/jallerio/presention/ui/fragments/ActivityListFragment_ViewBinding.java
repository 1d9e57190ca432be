/*
 * Finds the recycler view and the empty placeholder by id in the inflated layout and stores them
 * in the fragment's package-private fields. Either lookup fails with an error naming the quoted
 * field if the id is missing or the view has another type.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class ActivityListFragment_ViewBinding implements Unbinder {

  public ActivityListFragment_ViewBinding(ActivityListFragment target, View
      source) {
    target.activityListFragmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_list_fragment, "field 'activityListFragmentRecyclerView'", RecyclerView.class);
    target.containerEmpty = Utils.findRequiredViewAsType(source, R.id.containerEmpty, "field 'containerEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
