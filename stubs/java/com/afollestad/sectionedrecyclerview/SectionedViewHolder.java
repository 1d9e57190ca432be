// Stand-in for com.afollestad.sectionedrecyclerview.SectionedViewHolder, on androidx.recyclerview.
package com.afollestad.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedViewHolder extends RecyclerView.ViewHolder {
    public SectionedViewHolder(View itemView) {
        super(itemView);
    }
}
