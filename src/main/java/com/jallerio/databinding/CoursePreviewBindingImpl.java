/*
 * Connects the course preview layout to CoursePreviewBinding. The id table assigns slots 1 to 7,
 * and the public constructor has the library collect the views into an 8-slot array. The private
 * constructor then casts the views in the order the superclass expects. No variables are declared,
 * so binding work is limited to clearing the dirty flag.
 */
package com.jallerio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.learningcurve_plp.R;

public class CoursePreviewBindingImpl extends com.jallerio.databinding.CoursePreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is not listed here; the constructor reads it as the root RelativeLayout, which
        // becomes contentLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout, 1);
        sViewsWithIds.put(R.id.btn_enrollement, 2);
        sViewsWithIds.put(R.id.frameLayoutPreviewCon, 3);
        sViewsWithIds.put(R.id.frameLayoutPreview, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.textViewMaterialTitle, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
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

    public CoursePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 slots cover the root at 0 plus the seven ids mapped to 1 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CoursePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.frameLayoutPreviewCon is mapped to 3, so bindings[3] is cast to
        // ConstraintLayout and passed as frameLayoutPreviewContainer, while bindings[4] goes in as
        // frameLayoutPreview.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs once.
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
