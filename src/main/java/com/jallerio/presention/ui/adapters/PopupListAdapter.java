package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.learningcurve_plp.R;

import java.util.ArrayList;

/**
 * An adapter for the popup list.
 * <p/>
 * This class provides view implementations for the items in the popup.
 */
public class PopupListAdapter extends BaseAdapter {


    /**
     * The components for each item in the popup.
     */
    private ArrayList<ActionItem> items;

    /**
     * The layout inflater to render the xml layout.
     */
    private LayoutInflater inflater;

    /*
     * Constructs a new adapter that takes a list of items that will be displayed in the popup.
     *
     * @param items The list of data items that will be populated in the popup
     */
    public PopupListAdapter(Context context, ArrayList<ActionItem> items){
        // The list is held, not copied, so changes made by the caller appear after
        // notifyDataSetChanged.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position){
        // Ids are plain positions, so they do not stay stable if items are reordered.
        return position;
    }

    static class PopupViewHolder {
        TextView titleText;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        PopupViewHolder holder;
        if (convertView == null) {
            holder = new PopupViewHolder();
            convertView = inflater.inflate(R.layout.item_popup, parent, false);


            holder.titleText = (TextView)convertView.findViewById(R.id.textViewTitle);

            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in the tag, so every inflated row must have
            // its tag set.
            holder = (PopupViewHolder) convertView.getTag();
        }

        // binding data
        final ActionItem data = items.get(position);


        holder.titleText.setText(data.getTitle());
        return convertView;
    }

}
