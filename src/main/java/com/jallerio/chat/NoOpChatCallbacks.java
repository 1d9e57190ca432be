/*
 * Process-wide singleton whose getCallbacks returns a ChatCallbacks that ignores every event,
 * usable wherever a listener is required but results are not wanted. The private constructor
 * leaves INSTANCE as the only object, so all callers share one callbacks instance.
 */
package com.jallerio.chat;

import android.os.Bundle;
import android.view.View;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.List;

public class NoOpChatCallbacks extends ChatService2 {

    /**
     * Created eagerly when the class is initialised, so getInstance needs no locking.
     */
    private static final NoOpChatCallbacks INSTANCE = new NoOpChatCallbacks();
    /**
     * Must override every LoadingView and ChatCallbacks method for the anonymous class to compile,
     * so adding a method to either interface requires another empty override here.
     */
    private ChatService.ChatCallbacks callbacks = new ChatService.ChatCallbacks() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        // Ignores the listener as well, so any retry action passed in is dropped.
        @Override
        public void showSnackbar(String message, View.OnClickListener listener) {

        }

        @Override
        public void onUnauthorized() {

        }

        @Override
        public void onLoginError(QBResponseException error) {

        }

        @Override
        public void onSendError(QBResponseException error) {

        }

        @Override
        public void onUserJoinedDialog(QBChatDialog dialog, QBUser user) {

        }

        @Override
        public void onMessageReceived(QBChatDialog dialog, QBChatMessage message) {

        }

        @Override
        public void onUserUpdated(QBUser updatedUser) {

        }

        @Override
        public void onDialogsLoaded(List<QBChatDialog> dialogList, Bundle extras) {

        }

        @Override
        public void onDialogError(QBResponseException error) {

        }

        @Override
        public void onUserLoaded(QBUser user) {

        }

        @Override
        public void onUserSignedIn(QBUser user) {

        }

        @Override
        public void onUserError(QBUser user, QBResponseException error) {

        }

        // onDataLoaded comes from LoadingView and takes an Object, so any payload is accepted and
        // discarded.
        @Override
        public void onDataLoaded(Object data) {

        }

        @Override
        public void onMessagesLoaded(List<QBChatMessage> messageList, Bundle extras) {

        }

        @Override
        public void onMessageError(QBResponseException error) {

        }

        @Override
        public void onUsersLoaded(List<QBUser> userList) {

        }

        @Override
        public void onUserRequestError(QBResponseException error) {

        }

        @Override
        public void onFailure(Throwable throwable) {

        }

        @Override
        public void onSignedOut() {

        }
    };

    private NoOpChatCallbacks() {
    }

    public static NoOpChatCallbacks getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same object on every call, as the field is set once per singleton.
     */
    public ChatService.ChatCallbacks getCallbacks() {
        return callbacks;
    }
}
