/*
 * Assigns the three bound view fields of CourseCatalogueFragment from its inflated layout;
 * ButterKnife.bind(this, root) in the fragment finds this class by its name and calls the
 * constructor.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CourseCatalogueFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted text names
     * the field in that error message.
     */
    public CourseCatalogueFragment_ViewBinding(CourseCatalogueFragment courseCatalogueFragment, View view) {
        courseCatalogueFragment.courseCatalogueRecyclerView = Utils.findRequiredViewAsType(view, R.id.course_catalogue_recycler_view, "field 'courseCatalogueRecyclerView'", RecyclerView.class);
        courseCatalogueFragment.swipeContainerInfo = Utils.findRequiredViewAsType(view, R.id.swipeContainerInfo, "field 'swipeContainerInfo'", SwipeRefreshLayout.class);
        courseCatalogueFragment.noDataTextView = Utils.findRequiredViewAsType(view, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // this binding keeps no references of its own
    }
}
