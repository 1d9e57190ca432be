/*
 * Mediates between a chat screen and a ChatService2 backend. Request methods from ChatView forward
 * to the service and always pass this object as the ChatService.ChatCallbacks target. The
 * service's result callbacks then reach the ChatCallbacks view, and each one is guarded by a null
 * check. The view field is the only state the two directions share: onDestroy clears it, so
 * results that arrive afterwards are dropped without notice. Several callbacks reach the view
 * under a different name.
 */
package com.jallerio.chat.presenter;

import android.os.Bundle;
import android.view.View;

import com.jallerio.chat.ChatService;
import com.jallerio.chat.ChatService2;
import com.jallerio.chat.view.ChatCallbacks;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.List;

public class ChatPresenter implements ChatView, ChatService.ChatCallbacks {

    /**
     * Null once onDestroy has run; every relay checks it before use.
     */
    private ChatCallbacks view;
    /**
     * A new ChatService2 is built for each presenter rather than injected.
     */
    private ChatService chatService;

    public ChatPresenter(ChatCallbacks view) {
        this.chatService = new ChatService2();
        this.view = view;
    }

    @Override
    public void onFailure(Throwable e) {
        if (null != view) {
            view.onUnexpectedError(e);
        }
    }

    /**
     * Login errors are relayed as onResponseError.
     */
    @Override
    public void onLoginError(QBResponseException e) {
        if (null != view) {
            view.onResponseError(e);
        }
    }

    @Override
    public void onUserLoaded(QBUser qbUser) {
        if(null != view) {
            view.onUserLoaded(qbUser);
        }
    }

    @Override
    public void loadDialog(QBChatDialog instance) {
        chatService.loadMessages2(instance, this);
    }

    @Override
    public void sendMessage(String message, QBChatMessage qbChatMessage) {
        chatService.sendMessage(message, qbChatMessage, this);
    }

    @Override
    public void loadMessages(List<Integer> occupants) {
        chatService.loadUsersByIds2(occupants, this);
    }

    @Override
    public void loadDialogs(QBRequestGetBuilder requestBuilder) {
        chatService.loadUsers(requestBuilder, this);
    }

    @Override
    public void onSignedOut() {
        if(null != view) {
            view.onLoggedOut();
        }
    }

    @Override
    public void connectChat() {
        chatService.connect(this);
    }

    @Override
    public void onUsersLoaded(List<QBUser> users) {
        if(null != view) {
            view.onUsersLoaded(users);
        }
    }

    /**
     * A user update reaches the view as onUserSelected.
     */
    @Override
    public void onUserUpdated(QBUser qbUser) {
        if (null != view) {
            view.onUserSelected(qbUser);
        }
    }

    @Override
    public void showLoading() {
        if (null != view) {
            view.showProgress();
        }
    }

    @Override
    public void addOccupant(QBChatDialog userToDialog, QBUser qbUser) {
        chatService.addUserToDialog(userToDialog, qbUser, this);
    }

    @Override
    public void onUnauthorized() {

    }

    /**
     * User-request errors reach the view as onDialogError.
     */
    @Override
    public void onUserRequestError(QBResponseException e) {
        if (null != view) {
            view.onDialogError(e);
        }
    }

    @Override
    public void hideLoading() {
        if (null != view) {
            view.hideProgress();
        }
    }

    @Override
    public void onDialogsLoaded(List<QBChatDialog> dialogs, Bundle bundle) {
        if(null != view) {
            view.onDialogsLoaded(dialogs, bundle);
        }
    }

    /**
     * Forwards the dialog and SkipPage unchanged to the service's loadMessagesPage.
     */
    @Override
    public void markDialogRead(QBChatDialog dialog, int SkipPage) {
        chatService.loadMessagesPage(dialog, SkipPage, this);
    }

    @Override
    public void loginChat(QBUser user) {
        chatService.loginUser(user, this);
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener listener) {

    }

    /**
     * Forwards the string unchanged to the service's loadUsersByName.
     */
    @Override
    public void createDialog(String messageText) {
        chatService.loadUsersByName(messageText, this);
    }

    /**
     * Dialog errors are relayed to the view's onMessageError.
     */
    @Override
    public void onDialogError(QBResponseException error) {
        if (null != view) {
            view.onMessageError(error);
        }
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    /**
     * Clears the view before stopping the service, so any callback the service fires while
     * shutting down finds a null view and does nothing.
     */
    @Override
    public void onDestroy() {
        this.view = null;

        chatService.onDestroy();
    }

    /**
     * Hands off to the service's loadDialogs2, with this presenter as the callback target.
     */
    @Override
    public void disconnectChat() {
        chatService.loadDialogs2(this);
    }

    /**
     * A sign-in result is relayed as onUserCreated.
     */
    @Override
    public void onUserSignedIn(QBUser qbUser) {
        if(null != view) {
            view.onUserCreated(qbUser);
        }
    }

    @Override
    public void onUserError(QBUser qbUser, QBResponseException error) {
        if(null != view) {
            view.onUserError(qbUser, error);
        }
    }

    /**
     * Message errors are relayed as onSessionError.
     */
    @Override
    public void onMessageError(QBResponseException e) {
        if (null != view) {
            view.onSessionError(e);
        }
    }

    @Override
    public void onMessagesLoaded(List<QBChatMessage> messages, Bundle bundle) {
        if (null != view) {
            view.onMessagesLoaded(messages, bundle);
        }
    }

    /**
     * Send errors are relayed to the view's onLoginError.
     */
    @Override
    public void onSendError(QBResponseException e) {
        if (null != view) {
            view.onLoginError(e);
        }
    }

    @Override
    public void deleteDialog(String dialogId) {
        chatService.loadDialogById(dialogId, this);
    }

    @Override
    public void onMessageReceived(QBChatDialog chatDialog, QBChatMessage message) {
        if (null != view) {
            view.onMessageReceived(chatDialog, message);
        }
    }

    /**
     * Joining a dialog reaches the view as onUserAddedToDialog.
     */
    @Override
    public void onUserJoinedDialog(QBChatDialog qbDialog, QBUser qbUser) {
        if(null != view) {
            view.onUserAddedToDialog(qbDialog, qbUser);
        }
    }
}
