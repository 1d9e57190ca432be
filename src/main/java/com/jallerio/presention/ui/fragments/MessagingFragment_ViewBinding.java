/*
 * Wires the messaging fragment's fields and join button: five required views are looked up by id,
 * cast and assigned into the fragment, and the join button gets a click listener calling
 * onJoinClicked. Unbind does nothing, so fields and listener stay in place afterwards.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

/**
 * binding for messaging fragment.
 */
public class MessagingFragment_ViewBinding implements Unbinder {

    public MessagingFragment_ViewBinding(final MessagingFragment fragment, View view) {
        fragment.containerView = Utils.findRequiredViewAsType(view, R.id.messagingContainer, "field 'containerView'", CoordinatorLayout.class);
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_dialogs, "field 'progressBar'", ProgressBar.class);
        fragment.setOnRefreshListener = Utils.findRequiredViewAsType(view, R.id.swipy_refresh_layout, "field 'setOnRefreshListener'", SwipeRefreshLayout.class);
        fragment.tvEmpty = Utils.findRequiredViewAsType(view, R.id.textViewEmptyMessaging, "field 'tvEmpty'", TextView.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.list_dialogs_chats, "field 'recyclerView'", RecyclerView.class);

        // DebouncingOnClickListener ignores further clicks until the accepted one has been
        // handled, so a quick double tap opens MessagingJoinActivity once. A layout without
        // fab_join makes the required lookup throw.
        Utils.findRequiredView(view, R.id.fab_join, "method 'onJoinClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onJoinClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
