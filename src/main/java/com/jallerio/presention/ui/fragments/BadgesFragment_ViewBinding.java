/*
 * Connects the badges layout to BadgesFragment's view fields. The constructor looks up each
 * required view by id in the inflated source view and assigns it to the matching package-private
 * field of the target, so the fragment can use these views right after ButterKnife.bind.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class BadgesFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup requires the view to exist and to have the given type. The quoted field name is
   * used in the exception Butter Knife raises otherwise, so a layout edit that drops or retypes an
   * id fails at bind time rather than later.
   */
  public BadgesFragment_ViewBinding(BadgesFragment target, View source) {
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    target.rvBadges = Utils.findRequiredViewAsType(source, R.id.recyclerViewBadges, "field 'rvBadges'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmptyBadges, "field 'tvEmpty'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.numberOfBadgesTextView = Utils.findRequiredViewAsType(source, R.id.numberOfBadgesTextView, "field 'numberOfBadgesTextView'", TextView.class);
    target.numberOfpointsTextView = Utils.findRequiredViewAsType(source, R.id.numberOfpointsTextView, "field 'numberOfpointsTextView'", TextView.class);
    target.pointsLinearLayout = Utils.findRequiredViewAsType(source, R.id.pointsLinearLayout, "field 'pointsLinearLayout'", LinearLayout.class);
    target.awardsIcon = Utils.findRequiredViewAsType(source, R.id.awardsIcon, "field 'awardsIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
