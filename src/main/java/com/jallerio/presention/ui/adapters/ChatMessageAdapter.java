/*
 * Feeds a sticky-header list of chat messages. getView builds or reuses a row through
 * MessageViewHolder, styles it as an incoming or outgoing bubble, and fills the text and time
 * line. getHeaderView and getHeaderId put a date header above messages that share a header id.
 * Send times are stored in seconds and multiplied by 1000 before every TimeUtils call. When row 0
 * is drawn after the count has changed, the adapter calls its ListUpdateListener, so setListener
 * must be called before the list first renders.
 */
package com.jallerio.presention.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.learningcurve_plp.R;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.chat.listeners.ListUpdateListener;
import com.jallerio.utils.messaging.ResourceUtils;
import com.jallerio.utils.messaging.TimeUtils;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.model.QBEntity;

import java.util.List;

public class ChatMessageAdapter extends BaseMessageAdapter<QBChatMessage> implements StickyListHeadersAdapter {

    private ListUpdateListener listener;
    /**
     * Holds the count at the last listener call; starting at 0 means the first render of a
     * non-empty list fires once.
     */
    private int lastItemCount = 0;

    public ChatMessageAdapter(Context context, List<QBChatMessage> filesList) {
        super(context, filesList);
    }

    /**
     * Check for the first change to list for invoking update callback to control
     * scroll list position when pagination result finished
     */
    private void notifyListOnFirstChange(int position) {
        if (position == 0) {
            // Comparing counts keeps repeated redraws of row 0 from firing again: a page that
            // grows the list from 20 to 40 fires once, and later returns to the top with 40 items
            // do not.
            if (getCount() != lastItemCount) {
                listener.onListUpdated();
                lastItemCount = getCount();
            }
        }
    }

    private boolean isIncoming(QBChatMessage chatMessage) {
        QBEntity currentUser = ChatSessionManager.getInstance().getUser();
        // With no signed-in user every message counts as incoming, and a message without a sender
        // id counts as outgoing. Otherwise a message is incoming only when its sender id differs
        // from the user's id; for example, user 5 and sender 7 gives a left-aligned incoming
        // bubble.
        if (currentUser == null) {
            return true;
        } else if (chatMessage.getSenderId() == null) {
            return false;
        } else {
            return !chatMessage.getSenderId().equals(currentUser.getId());
        }
    }

    /**
     * Apply correct message bubble style depending on message type: incoming or outgoing
     */
    @SuppressLint("RtlHardcoded")
    private void applyBubbleStyle(MessageViewHolder viewHolder, QBChatMessage chatMessage) {
        boolean isIncoming = isIncoming(chatMessage);
        int messageGravity = isIncoming ? Gravity.LEFT : Gravity.RIGHT;

        viewHolder.container.setGravity(messageGravity);
        viewHolder.infoText.setGravity(messageGravity);

        int background = isIncoming ? R.drawable.incoming_message_bg : R.drawable.outgoing_message_bg;

        viewHolder.contentContainer.setBackgroundResource(background);
        // Only the outgoing background gets the primary color, drawn with SRC_ATOP over the
        // drawable's existing pixels so the bubble's shape is kept.
        if (!isIncoming) {
            viewHolder.contentContainer.getBackground().setColorFilter(ContextCompat
                            .getColor(context, R.color.old_colorPrimary),
                    PorterDuff.Mode.SRC_ATOP);
        }
        int textColor = isIncoming ? R.color.text_color_black : R.color.text_color_white;
        viewHolder.messageText.setTextColor(ResourceUtils.getColor(textColor));
    }

    /**
     * Show message text
     */
    private void bindMessageText(MessageViewHolder messageViewHolder, QBChatMessage chatMessage) {
        messageViewHolder.messageText.setText(chatMessage.getBody());
        messageViewHolder.messageText.setVisibility(View.VISIBLE);
    }


    private void bindMessageTime(QBChatMessage chatMessage, MessageViewHolder viewHolder) {
        // The 1000L literal makes the seconds-to-milliseconds product a long, so large timestamps
        // are computed in long arithmetic.
        String timeMessageString = TimeUtils.getTime(chatMessage.getDateSent() * 1000L);
        // Markable messages get the sent label after three spaces following the time; other
        // messages show only the time.
        String isSentMessage = chatMessage.isMarkable() ? "   " + context.getString(R.string.label_sent) : "";
        viewHolder.infoText.setText(timeMessageString + isSentMessage);
    }

    private void onMessageClick(MessageViewHolder holder, int position) {
    }

    private static class MessageViewHolder {
        public TextView messageText;
        public TextView infoText;

        public LinearLayout container;
        public RelativeLayout contentContainer;
    }

    /**
     * View holder for the date header item
     */
    private static class HeaderViewHolder {
        public TextView dateText;
    }

    /**
     * Override getHeaderView method for set date header to list item
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.view_chat_message_header, parent, false);

            holder.dateText = (TextView) convertView.findViewById(R.id.header_date_textview);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        QBChatMessage chatMessage = getItem(position);
        holder.dateText.setText(TimeUtils.getDate(chatMessage.getDateSent() * 1000L));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dateText.getLayoutParams();

        // Header views are reused, so the margin is set in both branches; otherwise a recycled
        // header from position 0 would keep its top gap at other positions.
        if (position == 0) {
            //show top margin
            params.topMargin = ResourceUtils.getDimen(R.dimen
                    .chat_date_header_top_margin);
        } else {
            // hide top margin
            params.topMargin = 0;
        }
        holder.dateText.setLayoutParams(params);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent messages with equal ids share one sticky header, and this id comes from the
        // same millisecond value that getHeaderView formats as the date.
        return TimeUtils.getDateAsHeaderId(getItem(position).getDateSent() * 1000L);
    }


    /**
     * Override getView method for custom layout with custom behaviour
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.list_item_chat_message, parent, false);
            holder.messageText = (TextView) convertView.findViewById(R.id.text_image_message);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_chat_message_container);
            holder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.layout_message_content_container);
            holder.infoText = (TextView) convertView.findViewById(R.id.text_message_info);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        QBChatMessage chatMessage = getItem(position);
        // Message text style
        applyBubbleStyle(holder, chatMessage);
        // Message text binding
        bindMessageText(holder, chatMessage);
        // Message state + time binding
        bindMessageTime(chatMessage, holder);
        // Custom clicking action
        final MessageViewHolder finalHolder = holder;
        // Listeners are replaced on every call because the captured position belongs to this bind;
        // without this, a reused row would report its old position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMessageClick(finalHolder, position);
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // This runs after the row is bound, so the listener is called once the first row is
        // already filled.
        notifyListOnFirstChange(position);

        return convertView;
    }


    public void setListener(ListUpdateListener listener) {
        this.listener = listener;
    }

}
