/*
 * Binds SpaceInfoFragment's annotated fields to views in the inflated layout and wires its two
 * click handlers, as ButterKnife.bind in that fragment requires. Each lookup is required, so a
 * missing id or a wrong view type throws with the quoted field description. The member-count and
 * join views get DebouncingOnClickListener wrappers, which drop repeat clicks until the next
 * frame, and then call onMemberClick and onClickSpaceJoin.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpaceInfoFragment_ViewBinding implements Unbinder {
    public SpaceInfoFragment_ViewBinding(final SpaceInfoFragment target, View view) {
        target.containerView = Utils.findRequiredViewAsType(view, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeContainerInfo, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.space_name, "field 'name'", TextView.class);
        target.type = Utils.findRequiredViewAsType(view, R.id.space_type, "field 'type'", TextView.class);
        // The view is fetched once as a plain View, so the same instance is both cast into the
        // field and given the click listener.
        View countView = Utils.findRequiredView(view, R.id.space_members_count, "field 'count' and method 'onMemberClick'");
        target.count = Utils.castView(countView, R.id.space_members_count, "field 'count'", TextView.class);
        countView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMemberClick();
            }
        });
        target.description = Utils.findRequiredViewAsType(view, R.id.space_description, "field 'description'", TextView.class);
        View joinView = Utils.findRequiredView(view, R.id.textViewSpaceJoin, "field 'textViewSpaceJoin' and method 'onClickSpaceJoin'");
        target.textViewSpaceJoin = Utils.castView(joinView, R.id.textViewSpaceJoin, "field 'textViewSpaceJoin'", TextView.class);
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSpaceJoin();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Every call throws, and the fields assigned in the constructor are never cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
