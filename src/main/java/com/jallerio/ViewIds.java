/*
 * Republishes the layout view ids as static final fields, so code can refer to ViewIds.x instead
 * of R.id.x. Each field holds exactly the R id of the same name. Renaming or removing an id in a
 * layout therefore needs the matching field here changed too, or this class stops compiling.
 */
package com.jallerio;

import com.learningcurve_plp.R;

/**
 * View ids for the Kotlin screens, equal to the R ids.
 */
public class ViewIds {

    public static final int btn_view = R.id.btn_view;
    public static final int containerView = R.id.containerView;
    public static final int expandableList = R.id.expandableList;
    public static final int imageViewCourse = R.id.imageViewCourse;
    public static final int imageViewLogo = R.id.imageViewLogo;
    public static final int imageViewMaterial = R.id.imageViewMaterial;
    public static final int imageViewState = R.id.imageViewState;
    public static final int pbCourseProgress = R.id.pbCourseProgress;
    /**
     * radioButton1 to radioButton5 sit beside radioGroupAnswers. The names alone give no order
     * among them beyond their numbers.
     */
    public static final int radioButton1 = R.id.radioButton1;
    public static final int radioButton2 = R.id.radioButton2;
    public static final int radioButton3 = R.id.radioButton3;
    public static final int radioButton4 = R.id.radioButton4;
    public static final int radioButton5 = R.id.radioButton5;
    public static final int radioGroupAnswers = R.id.radioGroupAnswers;
    public static final int ratingBar = R.id.ratingBar;
    public static final int secondExpandableList = R.id.secondExpandableList;
    public static final int textInputEditText = R.id.textInputEditText;
    public static final int textViewDate = R.id.textViewDate;
    public static final int textViewDesc = R.id.textViewDesc;
    public static final int textViewLessons = R.id.textViewLessons;
    public static final int textViewName = R.id.textViewName;
    public static final int textViewTitle = R.id.textViewTitle;
    public static final int textViewUnit = R.id.textViewUnit;
    public static final int view_dimmed = R.id.view_dimmed;
}
