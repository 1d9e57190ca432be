/*
 * Binds the search fragment's refresh container, both lists, the back button and the text box by
 * resource id. It also routes back button clicks to onViewClicked. Each lookup is a required one,
 * so a layout missing any of these ids fails when binding rather than leaving a field null.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.searchSwipeContainerInfo = Utils.findRequiredViewAsType(source, R.id.searchSwipeContainerInfo, "field 'searchSwipeContainerInfo'", SwipeRefreshLayout.class);
    target.rvSearchCourse = Utils.findRequiredViewAsType(source, R.id.rvSearchCourse, "field 'rvSearchCourse'", RecyclerView.class);
    target.rvCourseCategories = Utils.findRequiredViewAsType(source, R.id.rvCourseCategories, "field 'rvCourseCategories'", RecyclerView.class);
    // The button is found once as a plain View, so the same instance is cast into the field and
    // gets the click listener.
    View view = Utils.findRequiredView(source, R.id.bk_img_btn, "field 'bkImgBtn' and method 'onViewClicked'");
    target.bkImgBtn = Utils.castView(view, R.id.bk_img_btn, "field 'bkImgBtn'", ImageButton.class);
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so onViewClicked is not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
