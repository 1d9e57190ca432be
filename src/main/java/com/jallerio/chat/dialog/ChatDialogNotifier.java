/*
 * A single instance decides, for each chat message, whether the dialog is already in DialogStore
 * or must be fetched first. Known dialogs are updated and the whole list is posted on the default
 * EventBus at once. Unknown dialogs go through loadDialog, which records each request in
 * pendingQueries until its reply arrives. The reply adds the dialog to the store and posts the
 * list the same way. release only cancels and forgets the pending loads.
 */
package com.jallerio.chat.dialog;

import android.os.Bundle;
import android.util.Log;

import com.jallerio.chat.dialogs.cache.DialogStore;
import com.jallerio.domain.interactors.events.DialogsEvent;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.query.QueryGetDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shared DialogStore in step with what arrives over the chat: a message updates the last
 * message and unread count of its dialog, and a dialog the store does not hold yet (a conversation
 * another member started, or one a system message announces) is loaded by id and added. Each
 * change is posted as a DialogsEvent with the whole list.
 */
public class ChatDialogNotifier {

    private static final String TAG = ChatDialogNotifier.class.getSimpleName();

    private static ChatDialogNotifier instance;

    /**
     * Dialog loads in flight by dialog id, so that a second message of the same new dialog starts
     * no second load and release can cancel them.
     */
    private final Map<String, QueryGetDialog> pendingQueries = new HashMap<>();

    private ChatDialogNotifier() {
    }

    /**
     * Lazily creates the one instance; the class lock stops two threads from each making their
     * own.
     */
    public synchronized static ChatDialogNotifier getInstance() {
        if (instance == null) {
            instance = new ChatDialogNotifier();
        }
        return instance;
    }

    public void handleMessage(String dialogId, QBChatMessage message) {
        // For a dialog the store does not hold, this message is not written to the store. The
        // dialog as loaded from the server is added instead.
        if (DialogStore.getInstance().containsDialog(dialogId)) {
            DialogStore.getInstance().updateLastMessage(dialogId, message);
            postDialogs();
        } else {
            loadDialog(dialogId);
        }
    }

    public void handleSystemMessage(QBChatMessage message) {
        String dialogId = message.getDialogId();
        // A system message without a dialog id is ignored, as is one whose dialog is already
        // stored.
        if (dialogId != null && !DialogStore.getInstance().containsDialog(dialogId)) {
            loadDialog(dialogId);
        }
    }

    /**
     * Cancels the loads in flight; the notifier stays usable.
     */
    public void release() {
        for (QueryGetDialog query : pendingQueries.values()) {
            query.cancel();
        }
        pendingQueries.clear();
    }

    private void loadDialog(final String dialogId) {
        // A second message for the same dialog, arriving before the first load replies, starts
        // nothing new.
        if (pendingQueries.containsKey(dialogId)) {
            return;
        }
        QueryGetDialog query = QBRestChatService.getChatDialogById(dialogId);
        // The entry is added before the request starts, so a message arriving while it runs finds
        // it.
        pendingQueries.put(dialogId, query);
        query.performAsync(new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog dialog, Bundle bundle) {
                // Removed on success and on error alike, so a later message for a dialog whose
                // load failed can try again.
                pendingQueries.remove(dialogId);
                DialogStore.getInstance().addDialog(dialog);
                postDialogs();
            }

            @Override
            public void onError(QBResponseException e) {
                pendingQueries.remove(dialogId);
                // A failed load is only logged: no event is posted and the dialog stays absent
                // from the store.
                Log.i(TAG, "loadDialog().onError(): " + e);
            }
        });
    }

    private void postDialogs() {
        EventBus.getDefault().post(new DialogsEvent(DialogStore.getInstance().getDialogList()));
    }
}
