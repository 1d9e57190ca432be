/*
 * Binds the home screen's root coordinator layout, its right-to-left-capable view pager and its
 * tab strip into the matching HomeActivity fields from the given layout root. It wires no click
 * handlers, and each lookup throws if its id is missing or holds a view of another class.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dision.android.rtlviewpager.RTLViewPager;
import com.google.android.material.tabs.TabLayout;
import com.learningcurve_plp.R;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {

        target.containerView = Utils.findRequiredViewAsType(source, R.id.main_content,
                "field 'containerView'", CoordinatorLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,
                "field 'mViewPager'", RTLViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs,
                "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
