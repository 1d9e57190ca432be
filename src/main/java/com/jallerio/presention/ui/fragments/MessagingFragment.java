/*
 * Shows the member's chat dialogs in a swipe-to-refresh list and keeps that list current while the
 * fragment is alive. Requests go through the ChatPresenter, which answers through the
 * ChatCallbacks methods here. Results land in the shared DialogStore singleton, are handed to the
 * adapter and are broadcast on the EventBus as a DialogsEvent. The silentLoad and clearBeforeLoad
 * flags are set before each request and decide how showProgress and onDialogsLoaded treat its
 * answer. onCreateView builds the presenter, listeners and notifier that onResume and the
 * callbacks rely on, so it must run first.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.interactors.events.DialogsEvent;
import com.jallerio.chat.presenter.ChatPresenter;
import com.jallerio.chat.presenter.ChatView;
import com.jallerio.chat.view.ChatCallbacks;
import com.jallerio.presention.ui.activities.ChatActivity;
import com.jallerio.presention.ui.activities.MessagingJoinActivity;
import com.jallerio.presention.ui.adapters.DialogsAdapter;
import com.jallerio.util.chat.DialogUtils;
import com.jallerio.chat.listeners.ReconnectionListener;
import com.jallerio.chat.dialog.ChatDialogNotifier;
import com.jallerio.chat.dialogs.cache.DialogStore;
import com.quickblox.chat.QBIncomingMessagesManager;
import com.quickblox.chat.QBSystemMessagesManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionListener;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagingFragment extends BaseFragment
        implements
        SelectionListener,
        ChatCallbacks {

    /**
     * Created in onCreateView and released in onDestroyView; load, connect, login and delete
     * requests all go through it.
     */
    private ChatView presenter;
    // Used to call chat methods

    private ChatDialogNotifier messageStore;
    /**
     * Both listener fields are created once in onCreateView, so unregisterChatListeners can remove
     * the same instances.
     */
    private QBChatDialogMessageListener dialogMessageListener;
    private SystemMessageListener systemMessageListener;
    /**
     * Shared request whose skip, limit and sort order carry over to every later loadDialogs call
     * until changed.
     */
    private QBRequestGetBuilder requestBuilder;
    private DialogsAdapter adapter;
    private QBSystemMessagesManager systemMessagesManager;
    private QBIncomingMessagesManager incomingMessagesManager;
    private ConnectionListener connectionListener;
    /**
     * Read by showProgress: when true, the refresh spinner is not switched on for the pending
     * request.
     */
    private boolean silentLoad;
    /**
     * Read by onDialogsLoaded: when true, the DialogStore is emptied before the loaded dialogs are
     * added.
     */
    private boolean clearBeforeLoad;
    /**
     * Skip offset given to the request builder; reset to 0 on reload and on reconnection.
     */
    private int skip = 0;

    @BindView(R.id.progress_dialogs)
    ProgressBar progressBar;

    @BindView(R.id.list_dialogs_chats)
    RecyclerView recyclerView;

    @BindView(R.id.swipy_refresh_layout)
    SwipeRefreshLayout setOnRefreshListener;

    @BindView(R.id.textViewEmptyMessaging)
    TextView tvEmpty;

    @BindView(R.id.messagingContainer)
    CoordinatorLayout containerView;

    @OnClick(R.id.fab_join)
    public void onJoinClicked() {
        startActivity(new Intent(getActivity(), MessagingJoinActivity.class));
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        setOnRefreshListener.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2,
                R.color.refreshColor3, R.color.refreshColor4);

        // The adapter starts from dialogs already held in DialogStore, so earlier results show
        // before the first load answers.
        adapter = new DialogsAdapter(getActivity(), DialogStore.getInstance().getDialogList(), this);
        recyclerView.setAdapter(adapter);

        // Example: a null or empty store makes the label VISIBLE; three stored dialogs make it
        // INVISIBLE.
        tvEmpty.setVisibility(DialogStore.getInstance().getDialogs() != null && DialogStore.getInstance().getDialogs().size() > 0 ? View.INVISIBLE : View.VISIBLE);

        requestBuilder = new QBRequestGetBuilder();

        setOnRefreshListener.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a chat login nothing is requested, so the spinner started by the gesture
                // is turned off here directly.
                if (ChatSessionManager.getInstance().isLoggedIn()) {
                    requestBuilder.setSkip(skip);
                    // Silent and not clearing: the answer is added to the existing store instead
                    // of replacing it.
                    loadDialogs(true, false);
                } else {
                    setOnRefreshListener.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The flags are kept in fields because the presenter answers later through showProgress and
     * onDialogsLoaded, which read them; a second call before the first answer overwrites them.
     */
    private void loadDialogs(boolean silentLoad, boolean clearBeforeLoad) {
        this.silentLoad = silentLoad;
        this.clearBeforeLoad = clearBeforeLoad;

        presenter.loadDialogs(requestBuilder);
    }

    private void cacheDialogs(final List<QBChatDialog> dialogs) {
        presenter.loadMessages(DialogUtils.collectOccupantIds(dialogs));
    }

    /**
     * Called with the dialog id handed back by ChatActivity; the presenter deletes that dialog.
     */
    private void refreshDialog(String dialogId) {
        presenter.deleteDialog(dialogId);
    }

    private void registerChatListeners() {
        Log.i(MessagingFragment.class.getSimpleName(), "registerQbChatListeners()");

        incomingMessagesManager = ChatSessionManager.getInstance().getIncomingMessagesManager();
        systemMessagesManager = ChatSessionManager.getInstance().getSystemMessagesManager();

        // Either manager may be null, and then its listener is not attached.
        if (incomingMessagesManager != null) {
            // Uses the stored listener, building a fresh one only if the field is still null.
            incomingMessagesManager.addDialogMessageListener(
                    dialogMessageListener != null
                            ? dialogMessageListener : new DialogMessageListener());
        }

        if (systemMessagesManager != null) {
            systemMessagesManager.addSystemMessageListener(
                    systemMessageListener != null
                            ? systemMessageListener : new SystemMessageListener());
        }
    }

    private void unregisterChatListeners() {
        Log.i(MessagingFragment.class.getSimpleName(), "unregisterQbChatListeners()");

        // Removes the listener instances held in the fields from the managers saved by the last
        // registerChatListeners call.
        if (incomingMessagesManager != null) {
            incomingMessagesManager.removeDialogMessageListrener(dialogMessageListener);
        }

        if (systemMessagesManager != null) {
            systemMessagesManager.removeSystemMessageListener(systemMessageListener);
        }
    }

    /**
     * With stored dialogs the reload is silent and restarts at offset 0; with none the spinner is
     * shown. Both cases clear the store when the answer arrives.
     */
    private void reloadDialogs() {
        if (DialogStore.getInstance().getDialogs().size() > 0) {
            requestBuilder.setSkip(skip = 0);
            loadDialogs(true, true);
        } else {
            loadDialogs(false, true);
        }
    }

    /**
     * Matches each stored dialog to the loaded user whose id equals the dialog's opponent id, sets
     * the dialog photo from that user's custom data, then refreshes the adapter and posts the full
     * list.
     */
    @Override
    public void onUsersLoaded(List<QBUser> users) {
        for (QBChatDialog dialog : DialogStore.getInstance().getDialogList()) {
            for (QBUser user : users) {
                // compareTo compares the Integer ids by value; break stops at the first matching
                // user.
                if (DialogUtils.getOpponentId(dialog).compareTo(user.getId()) == 0) {
                    String pictureUrl = null;

                    if (user.getCustomData() != null) {
                        // A missing ProfilePictureUrl key or malformed JSON throws JSONException,
                        // which is swallowed, leaving the URL null.
                        try {
                            pictureUrl = new JSONObject(user.getCustomData()).getString("ProfilePictureUrl");
                        } catch (JSONException e) {
                        }
                    }

                    // Also runs when no URL was found, so such a dialog gets a null photo.
                    dialog.setPhoto(pictureUrl);
                    break;
                }
            }
        }

        adapter.replaceDialogs(DialogStore.getInstance().getDialogList());
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new DialogsEvent(DialogStore.getInstance().getDialogList()));
    }

    @Override
    public View getSnackbarView() {
        // Snackbars are attached to the coordinator layout root.
        return containerView;
    }

    @Override
    public void showProgress() {
        // Silent loads leave the spinner as it is; hideProgress turns it off in every case.
        if (!silentLoad) {
            setOnRefreshListener.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        setOnRefreshListener.setRefreshing(false);
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener onClickListener) {

    }

    @Override
    public void onUserSelected(QBUser user) {
        // Same steps as onResume takes when already logged in: attach listeners, then reload.
        registerChatListeners();
        reloadDialogs();
    }

    @Override
    public void onUserCreated(QBUser user) {
        // The member's own chat user now exists: connect again.
        presenter.connectChat();
    }

    @Override
    public void onLoggedOut() {
        reloadDialogs();
    }

    @Override
    public void onSessionError(QBResponseException e) {
        // NOP
    }

    /**
     * Merges the answer into DialogStore, clearing it first when the request asked for that, and
     * hands the whole stored list to the adapter. An empty store shows the empty label and posts a
     * DialogsEvent holding null; otherwise the event carries only the dialogs just loaded, not the
     * whole store. Finally the occupant ids of every stored dialog are passed to
     * presenter.loadMessages.
     */
    @Override
    public void onDialogsLoaded(List<QBChatDialog> dialogs, Bundle args) {
        if (clearBeforeLoad) {
            DialogStore.getInstance().clear();
        }

        DialogStore.getInstance().addDialogs(dialogs);

        adapter.replaceDialogs(DialogStore.getInstance().getDialogList());

        if (DialogStore.getInstance().getDialogs().size() > 0) {
            tvEmpty.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new DialogsEvent(dialogs));
        } else {
            tvEmpty.setText(R.string.label_empty_messaging);
            tvEmpty.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DialogsEvent(null));
        }
        // 缓存对话
        cacheDialogs(DialogStore.getInstance().getDialogList());
    }

    @Override
    public void onDialogError(QBResponseException e) {
        // The adapter redraws whatever the store still holds, and that same list is broadcast.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new DialogsEvent(DialogStore.getInstance().getDialogList()));
    }

    @Override
    public void onMessagesLoaded(List<QBChatMessage> messages, Bundle args) {
        // NOP
    }

    @Override
    public void onMessageReceived(QBChatDialog dialog, QBChatMessage qbChatMessage) {
        // The store was updated by messageStore.handleMessage when the message arrived.
        adapter.replaceDialogs(DialogStore.getInstance().getDialogList());
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new DialogsEvent(DialogStore.getInstance().getDialogList()));
    }

    @Override
    public void onMessageError(QBResponseException e) {
        // NOP
    }

    @Override
    public void onUserAddedToDialog(QBChatDialog qbChatDialog, QBUser qbUser) {
        // NOP
    }

    @Override
    public void onUserLoaded(QBUser user) {
        // NOP
    }

    @Override
    public void onLoginError(QBResponseException e2) {
        // NOP
    }

    @Override
    public void onUserError(QBUser user, QBResponseException e) {
        // NOP
    }

    @Override
    public void onUnexpectedError(Throwable throwable) {
        // NOP
    }

    /**
     * Only status 401 is acted on; every other response error is dropped.
     */
    @Override
    public void onResponseError(QBResponseException e) {
        // 401 on the first connect: the member has no chat user yet, so sign one up.
        if (e.getHttpStatusCode() == 401) {
            presenter.loginChat(SessionManager.getInstance().buildQBUser());
        }
    }

    /**
     * Handles incoming dialog messages: ones sent by the current chat user are skipped, others go
     * to the notifier first and then to the presenter.
     */
    private class DialogMessageListener implements QBChatDialogMessageListener {
        @Override
        public void processMessage(String userId, QBChatMessage qbChatMessage, Integer SenderUserId) {
            if (!SenderUserId.equals(ChatSessionManager.getInstance().getUser().getId())) {
                messageStore.handleMessage(userId, qbChatMessage);
                presenter.sendMessage(userId, qbChatMessage);
            }
        }

        @Override
        public void processError(String s, QBChatException e, QBChatMessage qbChatMessage, Integer integer) {
            // NOP
        }
    }

    /**
     * System messages reach the notifier unfiltered; their errors are dropped.
     */
    private class SystemMessageListener implements QBSystemMessageListener {
        @Override
        public void processMessage(QBChatMessage qbChatMessage) {
            messageStore.handleSystemMessage(qbChatMessage);
        }

        @Override
        public void processError(QBChatException e, QBChatMessage qbChatMessage) {
            // NOP
        }
    }

    /**
     * Opens ChatActivity with request code 165, which onActivityResult checks. The object must be
     * a QBChatDialog or the cast throws.
     */
    @Override
    public void onItemSelected(Object object) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("dialog", (QBChatDialog) object);
        startActivityForResult(intent, 165);
    }

    /**
     * Trace: RESULT_OK, code 165 with data deletes the returned dialog; RESULT_OK with another
     * code does nothing; RESULT_OK, code 165 without data, or any other result code, reloads the
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 165) {
                return;
            }
            if (data != null) {
                refreshDialog((String) data.getSerializableExtra("dialogId"));
                return;
            }
        }
        reloadDialogs();
    }

    /**
     * Order matters: views are bound before setupViews uses them, listeners and notifier exist
     * before messages can arrive, and the presenter exists before reloadDialogs calls it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_messaging, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();

        /* Setup connection and message listeners */
        if (dialogMessageListener == null) {
            dialogMessageListener = new DialogMessageListener();
        }
        if (systemMessageListener == null) {
            systemMessageListener = new SystemMessageListener();
        }
        messageStore = ChatDialogNotifier.getInstance();
        // After a reconnect the shared builder is reset to the first 100 dialogs, newest date_sent
        // first, and the store is replaced silently.
        connectionListener = new ReconnectionListener(containerView) {
            @Override
            public void reconnectionSuccessful() {
                super.reconnectionSuccessful();

                skip = 0;
                requestBuilder.setSkip(skip);
                requestBuilder.setLimit(100);
                requestBuilder.sortDesc("date_sent");

                loadDialogs(true, true);
            }
        };
        // The same instance is removed in onDestroyView.
        ChatSessionManager.getInstance().addConnectionListener(connectionListener);

        /* Setup presenter */
        presenter = new ChatPresenter(this);
        reloadDialogs();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener removal waits until onDestroy, while presenter, notifier and connection
        // listener are released earlier in onDestroyView.
        unregisterChatListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.onDestroy();
        messageStore.release();
        ChatSessionManager.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("QuickBloxInteractorImpl", MessagingFragment.class.getSimpleName() + ": " + ChatSessionManager.getInstance().isLoggedIn());
        // Logged in: listeners are attached and the list reloaded on every resume; otherwise the
        // presenter connects, and a 401 answer then reaches onResponseError.
        if (ChatSessionManager.getInstance().isLoggedIn()) {
            registerChatListeners();
            reloadDialogs();
        } else {
            Log.i("QuickBloxInteractorImpl", MessagingFragment.class.getSimpleName() + ": " + "Login");
            presenter.connectChat();
        }
    }
}
