/*
 * Shows a list of badges in a RecyclerView, each row with a remotely loaded image and a title.
 * onCreateViewHolder inflates award_item and wraps it in BadgeViewHolder, onBindViewHolder fills
 * the row from the badge at that position, and a row tap passes that badge to the
 * ItemLoadListener. The adapter keeps the list the caller passed in, so the caller must notify the
 * adapter after changing it.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ItemLoadListener;
import com.jallerio.domain.models.badges.Badge;

import java.util.ArrayList;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {

    static class BadgeViewHolder extends SectionedViewHolder {

        final ImageView image;
        final TextView name;

        public BadgeViewHolder(View itemView, Context context) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    private ArrayList<Badge> badges;
    private Context context;
    private ItemLoadListener<Badge> listener;

    public BadgeAdapter(Context context, ArrayList<Badge> badges, ItemLoadListener<Badge>
            listener) {
        this.badges = badges;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.award_item, parent, false);
        return new BadgeViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(final BadgeViewHolder holder, final int position) {
        if (badges != null)
            if (badges.size() > 0) {
                // Glide shows empty_image both while loading and when the load fails; dontAnimate
                // drops the fade-in, so a recycled row swaps its image without a transition.
                Glide.with(context)
                        .load(badges.get(position).imageUrl)
                        .placeholder(R.drawable.empty_image)
                        .error(R.drawable.empty_image)
                        .dontAnimate()
                        .into(holder.image);

                holder.name.setText(badges.get(position).title);
                // The click reads the holder's adapter position at tap time rather than the bound
                // position, so after items move the tap still reports the badge that row now
                // shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onItemLoaded(badges.get(holder.getAdapterPosition()));
                    }
                });

            }
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }
}
