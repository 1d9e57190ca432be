/*
 * Binds SpaceWallFragment's four annotated fields to views in the inflated wall layout, as
 * ButterKnife.bind in that fragment requires. Each lookup is required, so a missing id or a wrong
 * view type throws with the quoted field description. No click handlers are wired here.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpaceWallFragment_ViewBinding implements Unbinder {
    public SpaceWallFragment_ViewBinding(SpaceWallFragment target, View view) {
        target.containerView = Utils.findRequiredViewAsType(view, R.id.spacesContainer, "field 'containerView'", CoordinatorLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeContainerSpaces, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.listPosts, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.textViewEmptySpaces, "field 'tvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Every call throws, and the bound fields are never cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
