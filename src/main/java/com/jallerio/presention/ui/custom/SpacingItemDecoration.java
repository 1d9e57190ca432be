/*
 * Gives every RecyclerView item the same offset on all four sides.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(Context context, int idResSpacing) {
        this(context.getResources().getDimensionPixelSize(idResSpacing));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets add up between neighbours, so a spacing of 8 leaves 16 pixels between two items
        // but 8 at the list edges.
        outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
