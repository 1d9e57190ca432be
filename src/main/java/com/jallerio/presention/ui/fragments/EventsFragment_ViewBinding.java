/*
 * Binds the events fragment's views: four required views are looked up by id in the inflated
 * layout, cast to their widget types and assigned straight into the fragment's fields. Unbind does
 * nothing, so the fields keep their references afterwards.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

/**
 * binding for events fragment.
 */
public class EventsFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup throws an error naming the field if the id is absent from the view or has
     * another type, so the layout must contain all four.
     */
    public EventsFragment_ViewBinding(final EventsFragment fragment, View view) {
        fragment.spacesContainer = Utils.findRequiredViewAsType(view, R.id.spacesContainer, "field 'spacesContainer'", CoordinatorLayout.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeContainerSpaces, "field 'refreshLayout'", SwipeRefreshLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.textViewEmptySpaces = Utils.findRequiredViewAsType(view, R.id.textViewEmptySpaces, "field 'textViewEmptySpaces'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
