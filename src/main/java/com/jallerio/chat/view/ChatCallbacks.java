/*
 * View contract for the chat layer built on QuickBlox models. Login, session, dialog, message and
 * user errors each have their own QBResponseException callback. It also delivers loaded dialogs,
 * messages and users, and signals when a user is created, selected or added to a dialog.
 */
package com.jallerio.chat.view;

import android.os.Bundle;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.List;

public interface ChatCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onLoggedOut();

    void onResponseError(QBResponseException e);

    void onUnexpectedError(Throwable throwable);

    void onUserAddedToDialog(QBChatDialog chatDialog, QBUser qbUser);

    void onUserSelected(QBUser user);

    void onUserCreated(QBUser success);

    void onUserError(QBUser failure, QBResponseException e);

    void onUserLoaded(QBUser currentUser);

    void onMessageReceived(QBChatDialog qbChatDialog, QBChatMessage qbChatMessage);

    void onSessionError(QBResponseException e);

    void onDialogError(QBResponseException exception);

    void onLoginError(QBResponseException exception);

    void onMessageError(QBResponseException exception);

    /**
     * Lists of dialogs and messages arrive with an Android Bundle alongside the result, while user
     * lists arrive without one.
     */
    void onDialogsLoaded(List<QBChatDialog> dialogs, Bundle bundle);

    void onMessagesLoaded(List<QBChatMessage> result, Bundle bundle);

    void onUsersLoaded(List<QBUser> result);

}
