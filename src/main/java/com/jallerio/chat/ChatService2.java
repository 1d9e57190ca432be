/*
 * Wraps QuickBlox user and chat REST calls behind the ChatCallbacks interface. Most methods call
 * showLoading, start one asynchronous query, then pass the result to a specific callback method or
 * the QBResponseException to an error callback, and call hideLoading. Some calls chain. loadUsers
 * fetches dialogs and then loadUsersFromDialogs2 fetches their users. loadMessagesPage fetches a
 * page of messages and then loadUsersFromMessages fetches the senders. loadMessages2 serves dialog
 * occupants from the SyncScheduler cache or falls back to loadUsersByIds2. Fetched users are
 * written into the SyncScheduler cache before the success callback runs, and most query handles
 * are kept in fields so onDestroy can cancel them.
 */
package com.jallerio.chat;

import android.os.Bundle;
import android.util.Log;

import com.jallerio.SessionManager;
import com.jallerio.quickblox.callbacks.BaseMainThreadCallback;
import com.jallerio.quickblox.callbacks.MainThreadCallback;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.chat.dialogs.cache.SyncScheduler;
import com.quickblox.auth.session.QuerySignIn;
import com.quickblox.auth.session.QueryUpdateUser;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.query.QueryCreateDialog;
import com.quickblox.chat.query.QueryGetDialog;
import com.quickblox.chat.query.QueryGetDialogs;
import com.quickblox.chat.query.QueryGetMessages;
import com.quickblox.chat.query.QueryUpdateMessages;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.users.query.QueryGetUser;
import com.quickblox.users.query.QueryGetUsersByParameters;
import com.quickblox.users.task.TaskEntitySignUpSignIn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Besides the log tag, the only state is the set of query handles below; each result goes only to
 * the ChatCallbacks or UserCallback passed into that call.
 */
public class ChatService2 implements ChatService {

    /**
     * Logging
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Queries
     */
    private QueryGetDialogs dialogsQuery;
    private QueryGetMessages messagesQuery;
    private QueryGetUsersByParameters usersByParamsQuery;
    /**
     * Both fields hold lookups by user id: usersByIdsQuery is set by loadUsersFromMessages and
     * usersByParamsQuery by loadUsersByIds2, so each can be cancelled on its own.
     */
    private QueryGetUsersByParameters usersByIdsQuery;
    private QueryGetDialog dialogQuery;
    private QueryUpdateMessages updateMessagesQuery;
    private QueryUpdateUser updateUserQuery;
    private QueryGetUser userQuery;
    private QueryCreateDialog createDialogQuery;

    /**
     * Users SignIn/SignUp task & query
     */
    private QuerySignIn signInQuery;
    private TaskEntitySignUpSignIn signUpTask;

    /**
     * Unlike the other methods, this one reports through a UserCallback and shows no loading
     * state; it passes the SDK's success user and error through unchanged.
     */
    public void updateUser(QBUser user, final UserCallback callback) {
        updateUserQuery = (QueryUpdateUser) QBUsers.updateUser(user);
        updateUserQuery.performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser qbUser, Bundle bundle) {
                callback.onSuccess(qbUser);
            }

            @Override
            public void onError(QBResponseException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Collects every occupant id of every dialog, plus each dialog's last-message sender, into one
     * list without removing duplicates. For example, dialogs with occupants [1,2] and [2,3] and
     * last sender 3 give [1,2,2,3,3], a list of size 5. The query started here is not kept in a
     * field, so onDestroy has no handle to it.
     */
    public void loadUsersFromDialogs2(final List<QBChatDialog> dialogs, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        // Load users from dialogs and collect them in one data set
        final List<Integer> userIds = new ArrayList<>();
        for (QBChatDialog dialog : dialogs) {
            userIds.addAll(dialog.getOccupants());
            if (dialog.getLastMessageUserId() != null) {
                userIds.add(dialog.getLastMessageUserId());
            }
        }
        Log.i(logTag, "loadUsersFromDialogs(): " + dialogs.size());

        // Get users by their ids
        QBPagedRequestBuilder getBuilder = new QBPagedRequestBuilder(userIds.size(), 1);
        QBUsers.getUsersByIDs(userIds, getBuilder).performAsync(new BaseMainThreadCallback<ArrayList<QBUser>, ArrayList<QBChatDialog>>(null) {
            @Override
            public void onSuccess(ArrayList<QBUser> users, Bundle params) {
                Log.i(logTag, "loadUsersFromDialogs().onSuccess(): " + users.size());
                // Cache the loaded users
                SyncScheduler.getInstance().updateUsers(users);
                // This runs after the users were cached, so anything the callback reads from
                // SyncScheduler already has them. The dialogs passed on are the caller's list, and
                // params is the bundle of the users response.
                callbacks.onDialogsLoaded(dialogs, params);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.i(logTag, "loadUsersFromDialogs().onError(): " + e);
                callbacks.onFailure(e);
                callbacks.hideLoading();
            }
        });
    }

    /**
     * The caller passes the ids as a Set, so each sender is requested once; the page size is the
     * set's size.
     */
    public void loadUsersFromMessages(final List<QBChatMessage> messages, Set<Integer> userIds, final ChatCallbacks callbacks) {
        callbacks.showLoading();
        // Get users by their ids
        QBPagedRequestBuilder getBuilder = new QBPagedRequestBuilder(userIds.size(), 1);
        usersByIdsQuery = (QueryGetUsersByParameters) QBUsers.getUsersByIDs(userIds, getBuilder);
        usersByIdsQuery.performAsync(new BaseMainThreadCallback<ArrayList<QBUser>, ArrayList<QBChatMessage>>(null) {
            @Override
            public void onSuccess(ArrayList<QBUser> users, Bundle params) {
                // Cache the loaded users
                SyncScheduler.getInstance().updateUsers(users);
                // The messages passed on are those given by the caller, unchanged; the bundle
                // comes from the users request, and the users are already cached.
                callbacks.onMessagesLoaded(messages, params);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                callbacks.onFailure(e);
                callbacks.hideLoading();
            }
        });
    }

    /**
     * A null messageIds is passed on as a null list rather than an empty one; loadDialogById
     * depends on this path. Success is reported through onSignedOut and failure through
     * onDialogError.
     */
    public void markMessagesAsRead2(String dialogId,
                                   List<String> messageIds,
                                   final ChatCallbacks callbacks) {
        callbacks.showLoading();

        Log.i(logTag, "markMessagesAsRead(): " + messageIds);

        StringifyArrayList<String> stringifyArrayListMessageId = null;
        // The ids are copied into a StringifyArrayList because that is the list type
        // markMessagesAsRead accepts.
        if (messageIds != null) {
            stringifyArrayListMessageId = new StringifyArrayList<String>();
            stringifyArrayListMessageId.addAll(messageIds);
        }

        updateMessagesQuery = (QueryUpdateMessages) QBRestChatService.markMessagesAsRead(dialogId, stringifyArrayListMessageId);
        updateMessagesQuery.performAsync(new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle bundle) {
                Log.i(logTag, "markMessagesAsRead().onSuccess(): " + bundle);
                callbacks.onSignedOut();
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.i(logTag, "markMessagesAsRead().onError(): " + e);
                callbacks.onDialogError(e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void loadDialogById(String dialogId, final ChatCallbacks callbacks) {
        // No dialog is fetched here; the call goes to markMessagesAsRead2 with null message ids,
        // so the outcome arrives through onSignedOut or onDialogError.
        markMessagesAsRead2(dialogId, null, callbacks);
    }

    @Override
    public void loginUser(QBUser user, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        Log.i(logTag, "register(): " + user);
        // Add the student tag and sign up/sign in
        StringifyArrayList<String> tags = new StringifyArrayList();
        // The tags set here replace any tags already on the user, and the caller's QBUser object
        // is changed in place.
        tags.add("LCstudent");
        user.setTags(tags);
        // Runs the SDK's combined sign-up/sign-in task and reports the returned user through
        // onUserSignedIn; the handle is not stored, so onDestroy cannot cancel it.
        QBUsers.signUpSignInTask(user).performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser qbUser, Bundle bundle) {
                Log.i(logTag, "register().onSuccess(): " + qbUser);
                callbacks.onUserSignedIn(qbUser);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.i(logTag, "register().onError(): " + e);
                callbacks.onFailure(e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void sendMessage(String dialogId, final QBChatMessage message, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        // Only the dialog is looked up. The caller's message object goes unchanged, together with
        // the fetched dialog, to onMessageReceived.
        dialogQuery = (QueryGetDialog) QBRestChatService.getChatDialogById(dialogId);
        dialogQuery.performAsync(new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(final QBChatDialog dialog, Bundle params1) {
                callbacks.onMessageReceived(dialog, message);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                callbacks.onFailure(e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void connect(final ChatCallbacks callbacks) {
        // Login takes two steps: a REST sign-in with credentials built by SessionManager, then a
        // chat login through ChatSessionManager, which is skipped if a chat session is already
        // logged in.
        callbacks.showLoading();

        // Login to the Chat through QB
        final QBUser currentUser = SessionManager.getInstance().buildQBUser();

        Log.i(logTag, "login(): " + currentUser);
        QBUsers.signIn(currentUser).performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(final QBUser user, Bundle params) {
                // The password from the locally built user is copied onto the returned user, which
                // is the object later handed to ChatSessionManager.login.
                user.setPassword(currentUser.getPassword());

                // Connect to Chat service
                if (!ChatSessionManager.getInstance().isLoggedIn()) {

                    StringifyArrayList<String> tags = user.getTags();
                    ChatSessionManager groupManager = ChatSessionManager.getInstance();
                    if (tags == null || !tags.contains("LCstudent")) {
                        tags = new StringifyArrayList<>();
                        tags.add("LCstudent");
                    }

                    // Login to Chat
                    groupManager.login(user, new QBEntityCallback<QBUser>() {
                        @Override
                        public void onSuccess(QBUser qbUser, Bundle params) {
                            Log.i(logTag, "login2().onSuccess(): " + user);
                            // This reports the REST sign-in user captured from the outer callback,
                            // not the qbUser from the chat login.
                            callbacks.onUserUpdated(user);
                        }

                        @Override
                        public void onError(QBResponseException error) {
                            Log.i(logTag, "login2().onError(): " + error);
                            callbacks.onLoginError(error);
                            callbacks.hideLoading();
                        }
                    });
                } else {
                    // The chat session is already logged in, so the signed-in user is reported at
                    // once without a second login.
                    Log.i(logTag, "login2().onSuccess(): " + user);
                    callbacks.onUserUpdated(user);
                }
                // This runs on both branches right after the chat login has been started, without
                // waiting for its callback, and the chat login error path calls hideLoading again.
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException error) {
                Log.i(logTag, "login1().onError(): " + error);
                callbacks.onLoginError(error);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void loadMessages2(final QBChatDialog dialog, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        // Each occupant is looked up in the SyncScheduler cache first, and the network is used
        // only if any is missing. Then all occupants are refetched, not just the missing ones. For
        // example, occupants [4,7,9] with 4 and 9 cached give 2 users against 3 ids, so
        // loadUsersByIds2([4,7,9]) runs. If every occupant is cached, onUsersLoaded gets the
        // cached users at once.
        List<Integer> occupants = dialog.getOccupants();
        ArrayList<QBUser> users = new ArrayList<>(occupants.size());
        for (Integer id : occupants) {
            QBUser user = SyncScheduler.getInstance().getUser(id);
            if (user != null) {
                users.add(user);
            }
        }
        Log.i(logTag, "loadUsersFromDialog(): " + occupants);

        // Get QBUsers by their ids from dialog
        if (occupants.size() == users.size()) {
            callbacks.onUsersLoaded(users);
            callbacks.hideLoading();
        } else {
            loadUsersByIds2(occupants, callbacks);
        }
    }

    @Override
    public void addUserToDialog(QBChatDialog dialog, final QBUser user, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        // The dialog object from the caller is sent as a create request. The user is not sent with
        // it; it is only handed back with the created dialog on success, or with the error through
        // onUserError.
        createDialogQuery = (QueryCreateDialog) QBRestChatService.createChatDialog(dialog);
        createDialogQuery.performAsync(new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                callbacks.onUserJoinedDialog(qbChatDialog, user);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                callbacks.onUserError(user, e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each handle that was assigned is cancelled. A field holds only the most recent query of
        // its kind, so an earlier request of the same kind that is still running has no handle
        // here.
        if (null != signInQuery) {
            signInQuery.cancel();
        }
        if (null != signUpTask) {
            signUpTask.cancel();
        }
        if (null != dialogsQuery) {
            dialogsQuery.cancel();
        }
        if (null != messagesQuery) {
            messagesQuery.cancel();
        }
        if (null != usersByIdsQuery) {
            usersByIdsQuery.cancel();
        }
        if (null != usersByParamsQuery) {
            usersByParamsQuery.cancel();
        }
        if (null != dialogQuery) {
            dialogQuery.cancel();
        }
        if (null != updateUserQuery) {
            updateUserQuery.cancel();
        }
        if (null != userQuery) {
            userQuery.cancel();
        }
        if (null != createDialogQuery) {
            createDialogQuery.cancel();
        }
        if (null != updateMessagesQuery) {
            updateMessagesQuery.cancel();
        }
    }

    @Override
    public void loadMessagesPage(final QBChatDialog dialog, final int skip, final ChatCallbacks callbacks) {
        Log.i(logTag, "loadMessages(): " + skip);
        callbacks.showLoading();

        // The first skip messages are passed over and at most 50 are returned, newest first by
        // date_sent. For example, skip 100 gives the 101st to 150th newest messages. With
        // markAsRead(false), fetching the page does not mark the messages as read.
        QBMessageGetBuilder messageGetBuilder = new QBMessageGetBuilder();
        messageGetBuilder.setSkip(skip);
        messageGetBuilder.setLimit(50);
        messageGetBuilder.sortDesc("date_sent");
        messageGetBuilder.markAsRead(false);

        messagesQuery = (QueryGetMessages) QBRestChatService.getDialogMessages(dialog, messageGetBuilder);
        messagesQuery.performAsync(new MainThreadCallback<ArrayList<QBChatMessage>>(null) {
            @Override
            public void onSuccess(final ArrayList<QBChatMessage> messages, Bundle params) {
                Log.i(logTag, "loadMessages(): skip = " + skip + ", size = " + messages.size());

                // Request users from messages
                final Set<Integer> userIds = new HashSet<>();
                for (QBChatMessage message : messages) {
                    userIds.add(message.getSenderId());
                }

                if (!userIds.isEmpty()) {
                    loadUsersFromMessages(messages, userIds, callbacks);
                } else {
                    // Send responses back
                    callbacks.onMessagesLoaded(messages, params);
                }

                // This runs as soon as loadUsersFromMessages has started its request, which called
                // showLoading again; that request calls hideLoading on its own when it finishes.
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.i(logTag, "loadMessages(): skip = " + skip + ", error = " + e);

                // Errors while fetching the message page are reported through onSendError.
                callbacks.onSendError(e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void loadUsersByName(String login, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        // The login is looked up as a single user, and the result arrives through onUserLoaded;
        // errors go to onMessageError.
        userQuery = (QueryGetUser) QBUsers.getUserByLogin(login);
        userQuery.performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser user, Bundle bundle) {
                callbacks.onUserLoaded(user);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                callbacks.onMessageError(e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void loadUsersByIds2(List<Integer> userIds, final ChatCallbacks callbacks) {
        callbacks.showLoading();

        Log.i(logTag, "loadUsersByIds(): " + userIds);
        // Get QBUsers by their ids
        QBPagedRequestBuilder pagedRequest = new QBPagedRequestBuilder(userIds.size(), 1);
        usersByParamsQuery = (QueryGetUsersByParameters) QBUsers.getUsersByIDs(userIds, pagedRequest);
        usersByParamsQuery.performAsync(new BaseMainThreadCallback<ArrayList<QBUser>, ArrayList<QBChatMessage>>(null) {
            @Override
            public void onSuccess(ArrayList<QBUser> users, Bundle params) {
                Log.i(logTag, "loadUsersByIds().onSuccess(): " + users.size());
                // The cache is updated before onUsersLoaded runs, so a later loadMessages2 for the
                // same occupants can be answered from SyncScheduler without a request.
                SyncScheduler.getInstance().updateUsers(users);
                callbacks.onUsersLoaded(users);
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.i(logTag, "loadUsersByIds().onError(): " + e);
                callbacks.onUserRequestError(e);
                callbacks.hideLoading();
            }
        });
    }

    @Override
    public void loadDialogs2(ChatCallbacks callbacks) {
        // Only a minimal user is built from the session and passed to loginUser, so the result
        // comes back through onUserSignedIn or onFailure.
        final QBUser user = SessionManager.getInstance().buildQBUserMinimal();
        loginUser(user, callbacks);
    }

    @Override
    public void loadUsers(QBRequestGetBuilder requestGetBuilder, final ChatCallbacks callbacks) {
        Log.i(logTag, "loadDialogs()");
        callbacks.showLoading();

        // Dialogs are fetched with the caller's request builder and then handed to
        // loadUsersFromDialogs2. The dialogs themselves reach the caller only through that
        // method's onDialogsLoaded, after their users are fetched.
        dialogsQuery = (QueryGetDialogs) QBRestChatService.getChatDialogs(null, requestGetBuilder);
        dialogsQuery.performAsync(new MainThreadCallback<ArrayList<QBChatDialog>>(null) {
            @Override
            public void onSuccess(ArrayList<QBChatDialog> dialogs, Bundle allParams) {
                Log.i(logTag, "loadDialogs().onSuccess(): " + dialogs.size());
                loadUsersFromDialogs2(dialogs, callbacks);
                // This runs right after the users request has been started, which called
                // showLoading again; that request calls hideLoading on its own when it finishes.
                callbacks.hideLoading();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.i(logTag, "loadDialogs().onError(): " + e);
                callbacks.onFailure(e);
                callbacks.hideLoading();
            }
        });
    }
}
