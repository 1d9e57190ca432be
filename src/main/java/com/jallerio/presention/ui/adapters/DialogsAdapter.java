/*
 * Shows QuickBlox chat dialogs as RecyclerView rows with a photo, a name from DialogUtils, the
 * last message and an unread badge. The adapter holds the caller's list by reference, and
 * replaceDialogs refills it in place. Each bind stores the dialog on the holder, and the click
 * handler passes that dialog to the SelectionListener.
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
import com.jallerio.util.chat.DialogUtils;
import com.quickblox.chat.model.QBChatDialog;

import java.util.List;

public class DialogsAdapter extends RecyclerView.Adapter<DialogsAdapter.ViewHolder> {

    private final List<QBChatDialog> dialogs;
    private final SelectionListener listener;
    private Context context;

    public DialogsAdapter(Context context, List<QBChatDialog> dialogs, SelectionListener listener) {
        this.dialogs = dialogs;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // holder.dialog is what the click handler later reports; the local variable below reads
        // the same list entry.
        holder.dialog = dialogs.get(position);

        QBChatDialog dialog = dialogs.get(position);

        // Shows empty_person while loading and when the photo cannot be loaded. dontAnimate stops
        // a fade when a recycled row gets a new image.
        Glide.with(context)
             .load(holder.dialog.getPhoto())
             .placeholder(R.drawable.empty_person)
             .error(R.drawable.empty_person)
             .dontAnimate()
             .into(holder.dialogImageView);

        holder.nameTextView.setText(DialogUtils.getDialogName(dialog));

        holder.lastMessageTextView.setText(dialog.getLastMessage());

        int unreadMessageCount = dialog.getUnreadMessageCount();
        // A zero count hides the badge. Any other count is shown capped at 99, so 7 shows as 7 and
        // 150 as 99.
        if (unreadMessageCount == 0) {
            holder.unreadCounterTextView.setVisibility(View.GONE);
        } else {
            holder.unreadCounterTextView.setVisibility(View.VISIBLE);
            holder.unreadCounterTextView.setText(String.valueOf(unreadMessageCount > 99 ? 99 : unreadMessageCount));
        }

        // A fresh listener is attached on every bind, and it reads holder.dialog at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(holder.dialog);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messaging, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    /**
     * Replaces the list contents in place without notifying the RecyclerView, so the caller must
     * call a notify method afterwards. Passing the adapter's own list leaves it empty, since it is
     * cleared before copying.
     */
    public void replaceDialogs(List<QBChatDialog> newDialogList) {
        dialogs.clear();
        dialogs.addAll(newDialogList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides RecyclerView.ViewHolder.itemView but holds the same root view.
         */
        public final View itemView;
        @BindView(R.id.text_dialog_last_message) TextView lastMessageTextView;
        @BindView(R.id.text_dialog_unread_count) TextView unreadCounterTextView;
        @BindView(R.id.text_dialog_name) TextView nameTextView;
        @BindView(R.id.image_dialog_icon) ImageView dialogImageView;
        public QBChatDialog dialog;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Adds the shown dialog name to the default description, for logging.
            return super.toString() + " '" + nameTextView.getText() + "'";
        }
    }
}
