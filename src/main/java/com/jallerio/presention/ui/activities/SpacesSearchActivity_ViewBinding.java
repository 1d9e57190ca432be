/*
 * Fills SpacesSearchActivity's view fields from the views with matching ids under the given root,
 * and routes clicks on the cancel image to onClickCancel. Each lookup is a required one: a missing
 * or wrongly typed view makes ButterKnife throw an exception naming the field. Binding must happen
 * after the activity's layout is set, or the lookups fail.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpacesSearchActivity_ViewBinding implements Unbinder {
    public SpacesSearchActivity_ViewBinding(final SpacesSearchActivity target, View source) {
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmptySpaces, "field 'tvEmpty'", TextView.class);
        target.containerView = Utils.findRequiredViewAsType(source, R.id.spacesContainer, "field 'containerView'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainerSpaces, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvSpaces = Utils.findRequiredViewAsType(source, R.id.listSpaces, "field 'rvSpaces'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageViewSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageViewSearch'", ImageView.class);
        View view;
        // Looked up once as a plain View, so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.image_cancel, "field 'imageViewCancel' and method 'onClickCancel'");
        target.imageViewCancel = Utils.castView(view, R.id.image_cancel, "field 'imageViewCancel'", ImageView.class);
        // ButterKnife's debouncing listener collapses rapid repeated taps into one onClickCancel
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
