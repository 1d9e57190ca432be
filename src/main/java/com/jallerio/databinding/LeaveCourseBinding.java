/*
 * Exposes the leave-course dialog's two buttons, its reason field and its progress bar as public
 * final fields, filled once by the constructor from views a subclass located in the layout.
 */
package com.jallerio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LeaveCourseBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button leaveCourseButton;

  public final EditText leaveReasonEditText;

  public final ProgressBar loadingProgressBar;

  /**
   * The two Button arguments come first, cancel then leave, and they are told apart only by
   * position.
   */
  protected LeaveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnLeaveCourse, EditText etLeaveReason, ProgressBar pbLoading,
      TextView tvLeaveQuestion, TextView tvReasonLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.leaveCourseButton = btnLeaveCourse;
    this.leaveReasonEditText = etLeaveReason;
    this.loadingProgressBar = pbLoading;
  }
}
