/*
 * Offers a fixed palette of brush colors as a RecyclerView of tinted images and reports the color
 * a user taps. The constructor resolves nine color resources once into an ordered list.
 * onCreateViewHolder inflates brush_color_item, and each ColorViewHolder installs its click
 * handler once. onBindViewHolder tints the row's image with the color at its position. A tap
 * passes the resolved color int, not a resource id, to ColorSelectListener.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.learningcurve_plp.R;

import java.util.ArrayList;
import java.util.List;

public class BrushColorAdapter extends RecyclerView.Adapter<BrushColorAdapter.ColorViewHolder> {

    private List<Integer> colors;
    private LayoutInflater inflater;
    private ColorSelectListener listener;

    public BrushColorAdapter(Context context, ColorSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.colors = buildColorList(context);
        this.listener = listener;
    }

    /**
     * The list order is the on-screen order: picker_1 lands at position 0 and picker_9 at position
     * 8, so getItemCount is always 9.
     */
    private List<Integer> buildColorList(Context context) {
        List<Integer> colorList = new ArrayList<>();
        colorList.add(ContextCompat.getColor(context, R.color.picker_1));
        colorList.add(ContextCompat.getColor(context, R.color.picker_2));
        colorList.add(ContextCompat.getColor(context, R.color.picker_3));
        colorList.add(ContextCompat.getColor(context, R.color.picker_4));
        colorList.add(ContextCompat.getColor(context, R.color.picker_5));
        colorList.add(ContextCompat.getColor(context, R.color.picker_6));
        colorList.add(ContextCompat.getColor(context, R.color.picker_7));
        colorList.add(ContextCompat.getColor(context, R.color.picker_8));
        colorList.add(ContextCompat.getColor(context, R.color.picker_9));
        return colorList;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // MULTIPLY tints the drawable with the color; drawables from one resource may share state,
        // so each row's drawable is mutated before its filter is set on each bind.
        holder.colorImage.getDrawable().mutate().setColorFilter(colors.get(position), PorterDuff.Mode.MULTIPLY);

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.brush_color_item, parent, false);
        return new ColorViewHolder(view);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        ImageView colorImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = (ImageView) itemView.findViewById(R.id.brush_color);
            // The handler is set once per holder at creation, not on each bind, and
            // getAdapterPosition at tap time finds the color the recycled row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onColorSelected(colors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Receives a color value already resolved by ContextCompat.getColor, usable directly as a
     * paint or filter color.
     */
    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
