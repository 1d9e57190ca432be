/*
 * Wires the course details layout to its binding. A static table maps view ids to slots, and the
 * public constructor has the library scan the inflated root into a 20-slot array. The private
 * constructor then casts each slot to the type of the argument it fills. The screen declares no
 * binding variables, so the dirty flag only tracks whether the first, empty pass of
 * executeBindings has run, and setVariable and onFieldChange return false.
 */
package com.jallerio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.learningcurve_plp.R;

public class CourseDetailsBindingImpl extends com.jallerio.databinding.CourseDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is not listed; the constructor reads the root ScrollView from bindings[0], and
        // the ids below fill slots 1 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLeaveCourse, 1);
        sViewsWithIds.put(R.id.tvCourseTypeCategory, 2);
        sViewsWithIds.put(R.id.tvCourseName, 3);
        sViewsWithIds.put(R.id.llSeparator1, 4);
        sViewsWithIds.put(R.id.tvLableRounds, 5);
        sViewsWithIds.put(R.id.rlRounds, 6);
        sViewsWithIds.put(R.id.spRounds, 7);
        sViewsWithIds.put(R.id.ivRightArrow, 8);
        sViewsWithIds.put(R.id.tvCourseRating, 9);
        sViewsWithIds.put(R.id.rbCourseRating, 10);
        sViewsWithIds.put(R.id.tvCourseJobTitle, 11);
        sViewsWithIds.put(R.id.tvAvailableSeatsMembersNum, 12);
        sViewsWithIds.put(R.id.tvCourseLocation, 13);
        sViewsWithIds.put(R.id.tvCourseDescription, 14);
        sViewsWithIds.put(R.id.llSeparator2, 15);
        sViewsWithIds.put(R.id.rlInstructor, 16);
        sViewsWithIds.put(R.id.ivInstructorImg, 17);
        sViewsWithIds.put(R.id.tvLabelInstructor, 18);
        sViewsWithIds.put(R.id.tvInstructorName, 19);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public CourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 20 must cover slot 0 plus the highest index in sViewsWithIds, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.spRounds is mapped to 7, so bindings[7] is cast to Spinner, passed as
        // spRounds and stored in roundsSpinner. Each cast must match the view type in the layout,
        // or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.RatingBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (com.jallerio.presention.ui.custom.ExpandableTextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on the root ScrollView after mapBindings has read it.
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Starts the binding dirty and schedules the first pass, so a new binding reports pending
        // work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
