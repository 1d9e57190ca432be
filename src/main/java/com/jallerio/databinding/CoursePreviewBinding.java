/*
 * Gives typed access to the course preview screen's app bar and root content layout. A subclass
 * passes the located views to the constructor in a fixed order, and the constructor stores these
 * two in public final fields.
 */
package com.jallerio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class CoursePreviewBinding extends ViewDataBinding {
  public final View appBarLayout;

  public final RelativeLayout contentLayout;

  /**
   * Arguments are matched by position, so their order must match the subclass's call.
   */
  protected CoursePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBarLayout, Button btnEnrollement, FrameLayout frameLayoutPreview,
      ConstraintLayout frameLayoutPreviewContainer, RelativeLayout contentLayout,
      TabLayout tabLayout, TextView textViewMaterialTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
  }
}
