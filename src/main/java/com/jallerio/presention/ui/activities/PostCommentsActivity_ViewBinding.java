/*
 * Binds PostCommentsActivity's annotated fields to views found in the given source view. Each
 * lookup fails with a message naming the field when the view is missing or of the wrong type. The
 * comment button is found once, cast into btnComment and given a click listener that calls
 * onCLickComment. unbind has an empty body.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class PostCommentsActivity_ViewBinding implements Unbinder {

    public PostCommentsActivity_ViewBinding(PostCommentsActivity target, View source) {
        target.containerView = Utils.findRequiredViewAsType(source,
                R.id.commentsContainer, "field 'containerView'", CoordinatorLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipeContainerSpaces, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.listComments, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source,
                R.id.textViewEmptySpaces, "field 'tvEmpty'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etComment = Utils.findRequiredViewAsType(source,
                R.id.comment_edittext, "field 'etComment'", EditText.class);
        // One lookup serves both the btnComment field and the click binding, so the error message
        // names both.
        View view = Utils.findRequiredView(source, R.id.comment_button,
                "field 'btnComment' and method 'onCLickComment'");
        target.btnComment = Utils.castView(view, R.id.comment_button, "field 'btnComment'", Button.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not send the comment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLickComment();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
