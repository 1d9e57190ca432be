/*
 * Lists spaces in a RecyclerView, one row per Space in the adapter's own list. Each bind loads the
 * cover with Glide, shows the name and a type line, and labels the join button leave for members
 * and join otherwise. Taps go to SpaceListener: the button reports the requested membership along
 * with the adapter position, and the row reports the space itself. addItems and clearItems change
 * the list without notifying, while removeItem notifies the removal.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SpaceListener;
import com.jallerio.domain.models.spaces.Space;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty. It fills only through addItems and is emptied by clearItems.
 */
public class SpacesAdapter extends RecyclerView.Adapter<SpacesAdapter.ViewHolder> {

    private final List<Space> spaces;
    private final SpaceListener listener;
    private Context context;

    public SpacesAdapter(Context ctx, SpaceListener listener) {
        context = ctx;
        this.listener = listener;
        spaces = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_spaces, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.space = spaces.get(position);

        // A URL that fails to load, or is still loading, shows the default drawable; a null URL
        // loads that drawable directly.
        if (holder.space.getImageUrl() != null) {
            Glide.with(context)
                    .load(holder.space.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_space)
                    .error(R.drawable.ic_default_space)
                    .dontAnimate()
                    .into(holder.ivCover);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_default_space)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.ivCover);
        }

        holder.tvTitle.setText(holder.space.getName());
        // With a subject area the line reads the type name, a dash, then the area name, for
        // example "Course - Math"; without one it reads just the type name. getSpaceType must not
        // return null in either branch.
        if (holder.space.getSpaceSubjectArea() != null) {
            holder.tvSpaceType.setText(holder.space.getSpaceType().getName() + " - " + holder.space.getSpaceSubjectArea().getName());

            if (holder.space.getSpaceSubjectArea() != null)
                holder.tvSpaceType.setText(holder.space.getSpaceType().getName() + " - " + holder.space.getSpaceSubjectArea().getName());
            else
                holder.tvSpaceType.setText(holder.space.getSpaceType().getName());
        } else
            holder.tvSpaceType.setText(holder.space.getSpaceType().getName());


        setJoinLabel(holder.tvSpaceJoin, holder.space.isIsMember());

        holder.tvSpaceJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the opposite of the current membership as the wanted state. The
                    // adapter does not change the model or the label itself, so both update only
                    // when the row is rebound.
                    listener.onSpaceChanged(holder.space, !holder.space.isIsMember(), holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onValue(holder.space);
                }
            }
        });
    }

    private void setJoinLabel(TextView tvSpaceJoin, boolean member) {
        if (member) {
            tvSpaceJoin.setText(context.getString(R.string.leave));
        } else {
            tvSpaceJoin.setText(context.getString(R.string.join));
        }
    }

    @Override
    public int getItemCount() {
        return spaces.size();
    }

    /**
     * Neither addItems nor clearItems notifies the adapter. Callers must do that after changing
     * the list.
     */
    public void addItems(List<Space> newSpaces) {
        // Appends after the existing spaces; a null newSpaces throws.
        spaces.addAll(newSpaces);
    }

    public void clearItems() {
        spaces.clear();
    }

    /**
     * Holds the bound Space so the tap listeners act on the space currently shown.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView1) ImageView ivCover;
        @BindView(R.id.textViewTitle) TextView tvTitle;
        @BindView(R.id.textViewSpaceType) TextView tvSpaceType;
        @BindView(R.id.textViewSpaceJoin) TextView tvSpaceJoin;

        final View itemView;
        Space space;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Appends the row title in quotes to the default description.
            return super.toString() + " '" + tvTitle.getText() + "'";
        }
    }

    /**
     * Removes the entry at that index and reports it, so RecyclerView animates the removal and
     * shifts later rows. The position must be within 0 to size minus one, or remove throws.
     */
    public void removeItem(int position) {
        spaces.remove(position);
        notifyItemRemoved(position);
    }
}
