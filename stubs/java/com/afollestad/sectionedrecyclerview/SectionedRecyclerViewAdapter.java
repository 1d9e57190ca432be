// Stand-in for com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter, rewritten on androidx.recyclerview.
// It flattens sections into rows (header, its items, then a footer when shouldShowFooters()) and binds each row
// through the section-aware methods the subclasses implement.
package com.afollestad.sectionedrecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;
    public static final int VIEW_TYPE_FOOTER = -3;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

    public abstract void onBindFooterViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    protected boolean shouldShowFooters() {
        return false;
    }

    @Override
    public final int getItemCount() {
        int rows = 0;
        int extra = shouldShowFooters() ? 2 : 1;
        for (int s = 0; s < getSectionCount(); s++) rows += extra + getItemCount(s);
        return rows;
    }

    /** Finds the row at an adapter position: {section, index in section (-1 = header, count = footer)}. */
    private int[] locate(int position) {
        int start = 0;
        boolean footers = shouldShowFooters();
        for (int s = 0; s < getSectionCount(); s++) {
            int count = getItemCount(s);
            int end = start + 1 + count + (footers ? 1 : 0); // exclusive
            if (position < end) return new int[]{s, position - start - 1};
            start = end;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) return VIEW_TYPE_HEADER;
        return at[1] >= getItemCount(at[0]) ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) onBindHeaderViewHolder(holder, at[0], true);
        else if (at[1] >= getItemCount(at[0])) onBindFooterViewHolder(holder, at[0]);
        else onBindViewHolder(holder, at[0], at[1], position);
    }
}
