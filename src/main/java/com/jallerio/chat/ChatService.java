/*
 * Declares the chat operations over QuickBlox dialogs, messages and users. Each operation is
 * asynchronous and reports through the ChatCallbacks listener passed with that call, rather than
 * through a listener registered once. Because it extends RequestPresenter, implementations also
 * carry the onDestroy lifecycle hook used to cancel work.
 */
package com.jallerio.chat;

import android.os.Bundle;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.List;

public interface ChatService extends RequestPresenter {

    void loadMessages2(QBChatDialog dialog, ChatCallbacks callback);

    /**
     * Loads one page of a dialog's messages; results arrive through onMessagesLoaded with an
     * extras Bundle.
     */
    void loadMessagesPage(QBChatDialog chatDialog, int page, ChatCallbacks callback);

    void loadDialogs2(ChatCallbacks callback);

    void loadDialogById(String dialogId, ChatCallbacks callback);

    void addUserToDialog(QBChatDialog dialog, QBUser user, ChatCallbacks callback);

    void loadUsers(QBRequestGetBuilder requestBuilder, ChatCallbacks callback);

    void loadUsersByName(String query, ChatCallbacks callback);

    void loadUsersByIds2(List<Integer> ids, ChatCallbacks callback);

    void connect(ChatCallbacks callback);

    /**
     * Login results arrive through onUserSignedIn or onLoginError on the given callbacks.
     */
    void loginUser(QBUser user, final ChatCallbacks callback);

    void sendMessage(String id, QBChatMessage attMessage, ChatCallbacks callback);

    interface UserCallback {

        void onSuccess(QBUser user);

        void onError(QBResponseException error);

    }

    /**
     * One listener type serves every operation, so an implementer receives success and error
     * events for dialogs, messages and users alike, plus the LoadingView events.
     */
    interface ChatCallbacks extends RequestPresenter.LoadingView {

        void onFailure(Throwable throwable);

        void onLoginError(QBResponseException error);

        void onMessagesLoaded(List<QBChatMessage> messageList, Bundle extras);

        void onMessageError(QBResponseException error);

        void onUserUpdated(QBUser updatedUser);

        void onDialogsLoaded(List<QBChatDialog> dialogList, Bundle extras);

        void onDialogError(QBResponseException error);

        void onUserLoaded(QBUser user);

        void onUserSignedIn(QBUser user);

        void onUserError(QBUser user, QBResponseException error);

        void onSignedOut();

        void onUsersLoaded(List<QBUser> userList);

        void onUserRequestError(QBResponseException error);

        void onSendError(QBResponseException error);

        void onMessageReceived(QBChatDialog dialog, QBChatMessage message);

        void onUserJoinedDialog(QBChatDialog dialog, QBUser user);

    }


}
