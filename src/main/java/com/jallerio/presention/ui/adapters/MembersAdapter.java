/*
 * Shows space members from UserBasicInfo entries as RecyclerView rows with a photo, name, email
 * and localized role. The tapped member is handed to a ValueListener. The list is held by
 * reference, each bind stores the member on the holder, and the row's click handler reads it from
 * there.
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
import com.jallerio.domain.controllers.callbacks.ValueListener;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.util.LocalizedStrings;

import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.ViewHolder> {

    private final List<UserBasicInfo> members;
    private final ValueListener<UserBasicInfo> listener;
    private Context context;

    public MembersAdapter(Context context, List<UserBasicInfo> members, ValueListener<UserBasicInfo> listener) {
        this.context = context;
        this.listener = listener;
        this.members = members;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.user = members.get(position);

        // empty_person covers both loading and a failed image load. dontAnimate avoids a fade on
        // recycled rows.
        Glide.with(context)
             .load(holder.user.userBasic.profilePictureUrlSmall)
             .placeholder(R.drawable.empty_person)
             .error(R.drawable.empty_person)
             .dontAnimate()
             .into(holder.image);

        holder.name.setText(holder.user.userBasic.fullName);
        holder.email.setText(holder.user.userBasic.email);
        // The role becomes a lookup key by replacing each space with an underscore, so "Course
        // Admin" becomes "Course_Admin", and LocalizedStrings turns that key into display text. A
        // null role clears the text, so a recycled row does not keep the previous member's role.
        if (holder.user.userBasic.role != null)
            holder.role.setText(
                    LocalizedStrings.getOfferingStringByName(
                            context,
                            holder.user
                                    .userBasic
                                    .role
                                    .replaceAll(" ", "_")));
        else
            holder.role.setText(null);

        // Attached on every bind; a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onValue(holder.user);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides RecyclerView.ViewHolder.itemView while pointing at the same root view.
         */
        final View itemView;
        UserBasicInfo user;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.role) TextView role;
        @BindView(R.id.email) TextView email;
        @BindView(R.id.image) ImageView image;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Adds the shown name to the default description, for logging.
            return super.toString() + " '" + name.getText() + "'";
        }

    }
}
