/*
 * Finds each bound view by id in the inflated layout and assigns it to the fragment's
 * package-private fields. findRequiredViewAsType fails with an error naming the quoted field if a
 * view is missing or has another type, so the layout must contain all three ids.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.learningcurve_plp.R;

public class ActivitiesTabDetailsFragment_ViewBinding implements Unbinder {
  public ActivitiesTabDetailsFragment_ViewBinding(ActivitiesTabDetailsFragment target, View
      source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
