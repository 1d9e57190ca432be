/*
 * Adapts a caller-owned list for a BaseAdapter-backed view: count and items are read straight from
 * the list, each item's id is its position, and add and addAll change the list and then call
 * notifyDataSetChanged so the view redraws.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseMessageAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseMessageAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        // Inserts the batch at index 0, keeping its order, so it lands above existing items, while
        // add appends at the end.
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
