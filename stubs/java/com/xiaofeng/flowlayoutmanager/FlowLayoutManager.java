// Stands in for com.xiaofeng.flowlayoutmanager.FlowLayoutManager (FlowLayoutManager): lays items in rows and wraps to a new row when one is full; scrolls vertically.
package com.xiaofeng.flowlayoutmanager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Every item is measured on each layout to place the rows; only the items inside the visible band stay attached. */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private Alignment alignment = Alignment.LEFT;
    private final List<Rect> frames = new ArrayList<>(); // item bounds in content coordinates
    private int contentHeight;
    private int scrollOffset;
    private boolean autoMeasure = true;

    public FlowLayoutManager() {
    }

    /** Sets the alignment (obfuscated name kept as called): LEFT or RIGHT. */
    public FlowLayoutManager x2(Alignment alignment) {
        this.alignment = alignment == null ? Alignment.LEFT : alignment;
        requestLayout();
        return this;
    }

    /** Turns RecyclerView's auto-measure on or off (obfuscated name kept as called); on lets wrap_content fit the rows. */
    public void B1(boolean enabled) {
        autoMeasure = enabled;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        int count = state.getItemCount();
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int rowTop = getPaddingTop(), rowHeight = 0, x = 0, rowStart = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            detachAndScrapView(view, recycler); // kept in scrap, so fill() reuses it without binding again
            if (x > 0 && left + x + w > right) { // row full: start a new one
                rowTop += rowHeight;
                rowHeight = 0;
                x = 0;
                rowStart = i;
            }
            int l = alignment == Alignment.RIGHT ? right - x - w : left + x;
            frames.add(new Rect(l, rowTop, l + w, rowTop + h));
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = rowTop + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - visibleHeight()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - visibleHeight()));
        int moved = target - scrollOffset;
        if (moved == 0) return 0;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        fill(recycler);
        return moved;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= frames.size()) return;
        scrollOffset = frames.get(position).top - getPaddingTop();
        requestLayout();
    }

    /** An unbounded height (measured inside a scrolling parent) shows every row. */
    private int visibleHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Math.max(getHeight(), contentHeight) : getHeight();
    }

    /** Recycles attached items that left the visible band and attaches those that entered it. */
    private void fill(RecyclerView.Recycler recycler) {
        int top = scrollOffset, bottom = scrollOffset + visibleHeight();
        boolean[] attached = new boolean[frames.size()];
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position >= 0 && position < frames.size() && frames.get(position).bottom > top && frames.get(position).top < bottom) {
                attached[position] = true;
            } else {
                removeAndRecycleView(child, recycler);
            }
        }
        for (int i = 0; i < frames.size(); i++) {
            Rect f = frames.get(i);
            if (attached[i] || f.bottom <= top || f.top >= bottom) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutDecorated(view, f.left + lp.leftMargin, f.top - scrollOffset + lp.topMargin,
                    f.right - lp.rightMargin, f.bottom - scrollOffset - lp.bottomMargin);
        }
    }
}
