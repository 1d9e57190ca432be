/*
 * Holds typed references to the views of the course details screen, so callers reach them through
 * fields instead of looking each one up by id. A concrete subclass finds the views in the inflated
 * layout and hands them to the protected constructor in its fixed parameter order. The constructor
 * copies them into public final fields, which never change afterwards.
 */
package com.jallerio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jallerio.presention.ui.custom.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that only a subclass that knows how to locate the views can be created, while code
 * using the screen can depend on this type alone.
 */
public abstract class CourseDetailsBinding extends ViewDataBinding {
  public final MaterialButton leaveCourseButton;

  public final CircleImageView instructorImage;

  public final ImageView rightArrowImage;

  public final View separator1;

  public final RatingBar courseRatingBar;

  public final RelativeLayout instructorLayout;

  public final Spinner roundsSpinner;

  public final ScrollView scrollView;

  public final TextView courseAvailableSeats;

  public final ExpandableTextView courseDescription;

  public final TextView courseJobTitle;

  public final TextView courseLocation;

  public final TextView courseName;

  public final TextView courseRating;

  public final TextView courseTypeCategory;

  public final TextView instructorName;

  /**
   * Arguments are matched to views purely by position, so the subclass must pass them in exactly
   * this order. Swapping two of the same type, such as two TextViews, would still compile but
   * attach the wrong views.
   */
  protected CourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLeaveCourse, CircleImageView ivInstructorImg, ImageView ivRightArrow,
      View llSeparator1, View llSeparator2, RatingBar rbCourseRating, RelativeLayout rlInstructor,
      RelativeLayout rlRounds, Spinner spRounds, ScrollView scrollView,
      TextView tvAvailableSeatsMembersNum, ExpandableTextView tvCourseDescription,
      TextView tvCourseJobTitle, TextView tvCourseLocation, TextView tvCourseName,
      TextView tvCourseRating, TextView tvCourseTypeCategory, TextView tvInstructorName,
      TextView tvLabelInstructor, TextView tvLableRounds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveCourseButton = btnLeaveCourse;
    this.instructorImage = ivInstructorImg;
    this.rightArrowImage = ivRightArrow;
    this.separator1 = llSeparator2;
    this.courseRatingBar = rbCourseRating;
    this.instructorLayout = rlInstructor;
    this.roundsSpinner = spRounds;
    this.scrollView = scrollView;
    this.courseAvailableSeats = tvAvailableSeatsMembersNum;
    this.courseDescription = tvCourseDescription;
    this.courseJobTitle = tvCourseJobTitle;
    this.courseLocation = tvCourseLocation;
    this.courseName = tvCourseName;
    this.courseRating = tvCourseRating;
    this.courseTypeCategory = tvCourseTypeCategory;
    this.instructorName = tvInstructorName;
  }
}
