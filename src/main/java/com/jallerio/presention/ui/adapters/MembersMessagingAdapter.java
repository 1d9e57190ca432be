/*
 * Lists messaging members in a RecyclerView with a photo, full name and email, and passes the
 * tapped Member to a SelectionListener. Each bind stores the member on its holder, and the click
 * handler attached in that bind reads it back when the row is tapped.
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
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.messaging.Member;

import java.util.List;

public class MembersMessagingAdapter extends RecyclerView.Adapter<MembersMessagingAdapter.ViewHolder> {

    private final List<Member> members;
    private final SelectionListener listener;
    private Context context;

    /**
     * Keeps the caller's list itself, so its size drives getItemCount and later edits appear once
     * the adapter is notified.
     */
    public MembersMessagingAdapter(Context context, List<Member> members, SelectionListener listener) {
        this.members = members;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.member = members.get(position);

        // empty_person shows while loading and when loading fails. dontAnimate keeps recycled rows
        // from fading in a new image.
        Glide.with(context)
             .load(holder.member.profilePictureUrlSmall)
             .placeholder(R.drawable.empty_person)
             .error(R.drawable.empty_person)
             .dontAnimate()
             .into(holder.image);

        holder.name.setText(holder.member.fullName);
        holder.email.setText(holder.member.email);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onItemSelected(holder.member);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_messaging, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides RecyclerView.ViewHolder.itemView but refers to the same root view.
         */
        public final View itemView;
        public Member member;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.email) TextView email;
        @BindView(R.id.image) ImageView image;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }
    }
}
