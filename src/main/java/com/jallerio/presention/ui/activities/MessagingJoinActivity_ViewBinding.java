/*
 * Binds MessagingJoinActivity to its layout. The constructor looks up each required view into the
 * activity's fields, makes the course label clickable and forwards search edits to onTextChanged.
 * unbind detaches the watcher and drops the references.
 */
package com.jallerio.presention.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class MessagingJoinActivity_ViewBinding implements Unbinder {

  public MessagingJoinActivity_ViewBinding(final MessagingJoinActivity target, View source) {
        this.target = target;
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.setOnRefreshListener = Utils.findRequiredViewAsType(source, R.id.swipy_refresh_layout, "field 'setOnRefreshListener'", SwipeRefreshLayout.class);
        target.containerEmpty = Utils.findRequiredViewAsType(source, R.id.containerEmpty, "field 'containerEmpty'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_dialogs_chats, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.selected_course, "field 'btnSelectedCourse' and method 'onSelectedCourseClicked'");
        target.btnSelectedCourse = Utils.castView(view, R.id.selected_course, "field 'btnSelectedCourse'", TextView.class);
        // The clicked view is passed through as the handler's argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onSelectedCourseClicked(v);
          }
        });
        target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onTextChanged'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
        // Only afterTextChanged forwards to the activity, so filtering runs once per edit with the
        // final text; the other two callbacks do nothing.
        textWatcher = new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence sequence, int start, int before, int count) {
          }
      
          @Override
          public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
          }
      
          @Override
          public void afterTextChanged(Editable editable) {
            target.onTextChanged(editable);
          }
      
        };
    ((TextView) view).addTextChangedListener(textWatcher);
  }
  /**
   * Kept in a field so unbind can remove this same watcher instance from the search box.
   */
  private TextWatcher textWatcher;
  
  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw.
    MessagingJoinActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
      this.target = null;

    // The watcher is removed before target.search is nulled, because removal needs the view. After
    // that, edits no longer reach the activity.
    target.search.removeTextChangedListener(textWatcher);
    textWatcher = null;

    // Only references are cleared here; the course label's click listener stays attached.
    target.containerView = null;
    target.toolbar = null;
    target.setOnRefreshListener = null;
    target.containerEmpty = null;
    target.recyclerView = null;
    target.btnSelectedCourse = null;
    target.textViewEmpty = null;
    target.search = null;
  }
  private MessagingJoinActivity target;
}
