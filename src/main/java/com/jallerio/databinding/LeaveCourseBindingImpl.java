/*
 * Builds a LeaveCourseBinding from an inflated leave-course layout. The id table gives slots 1 to
 * 6, and the library fills a 7-slot array from the root. The private constructor casts the slots
 * into the superclass arguments and keeps the root LinearLayout in its own field. There are no
 * variables, so executeBindings only clears the dirty flag.
 */
package com.jallerio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.learningcurve_plp.R;

public class LeaveCourseBindingImpl extends com.jallerio.databinding.LeaveCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the root LinearLayout taken from slot 0, for which the superclass has no field.
     */
    private final LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLeaveQuestion, 1);
        sViewsWithIds.put(R.id.tvReasonLable, 2);
        sViewsWithIds.put(R.id.etLeaveReason, 3);
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.btnLeaveCourse, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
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

    public LeaveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 slots hold the root at 0 and the six ids mapped to 1 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LeaveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btnCancel is mapped to 6 and R.id.btnLeaveCourse to 5, so bindings[6]
        // is passed first as the cancel button and bindings[5] second as the leave button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty so that the first pass is scheduled.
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
