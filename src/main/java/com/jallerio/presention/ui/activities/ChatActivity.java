/*
 * Shows a one-to-one chat for the dialog passed in the launching Intent. onCreate attaches the
 * dialog to the chat service and registers listeners for incoming messages, sent confirmations and
 * typing events, then asks chatPresenter to load it. History arrives in onMessagesLoaded, which
 * builds the adapter on the first load and adds later pages with addAll. Messages that arrive
 * before the adapter exists are held in pendingMessages and merged in then. Only PRIVATE dialogs
 * are loaded, any other type closes the screen with a toast, and resuming after a pause recreates
 * the activity.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.presention.ui.adapters.ChatMessageAdapter;
import com.jallerio.util.chat.DialogUtils;
import com.jallerio.chat.listeners.ListUpdateListener;
import com.jallerio.chat.listeners.EmptyDialogMessageListener;
import com.jallerio.chat.listeners.ReconnectionListener;
import com.jallerio.chat.dialogs.cache.DialogStore;
import com.jallerio.utils.messaging.Toaster;
import com.quickblox.chat.listeners.QBChatDialogMessageSentListener;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public class ChatActivity extends ChatActivity2 {

    private static final String TAG = ChatActivity.class.getSimpleName();


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_chat)
    ProgressBar progressBar;

    @BindView(R.id.list_chat_messages)
    StickyListHeadersListView messagesListView;

    @BindView(R.id.edit_chat_message)
    EditText messageEditText;

    @BindView(R.id.textViewTyping)
    TextView tvTyping;


    @BindView(R.id.button_chat_send)
    ImageButton btnSend;



    private ChatMessageAdapter adapter;


    private QBChatDialog dialog;

    /**
     * Paging offset passed to markDialogRead. It grows by 50 after each request, drops back by 50
     * on a login error and is reset to 0 after a reconnection.
     */
    private int messageOffset = 0;

    private ConnectionListener connectionListener;
    private IncomingMessageListener messageListener;

    /**
     * Created on the first message that arrives while adapter is null. It is read only when the
     * first adapter is built.
     */
    private ArrayList<QBChatMessage> pendingMessages;
    /**
     * Set in onPause. The next onResume sees it, clears it and recreates the activity instead of
     * re-adding the connection listener.
     */
    private boolean paused;

    private void onResumeHook() {}

    private void onPauseHook() {}

    /**
     * Only PRIVATE dialogs go on to load. For any other type, for example GROUP, the toast reads
     * the general error text followed by "GROUP", and the activity finishes.
     */
    private void checkDialogType()
    {
       switch (dialog.getType())
        {
            case PRIVATE:

                retryLoad();
                break;

            default:

                Toaster.shortToast(String.format("%s %s", getString(R.string.msg_general_error), dialog.getType().name()));
                finish();
                break;

        }

    }

    private void initConnectionListener() {

        // Snackbars from the reconnection listener are anchored to the message list through
        // getSnackbarAnchor.
        connectionListener = new ReconnectionListener(getSnackbarAnchor()) {

            @Override
            public void connectionClosedOnError(Exception e) {

                super.connectionClosedOnError(e);
            }

            @Override
            public void reconnectionSuccessful() {

                super.reconnectionSuccessful();

                // Resetting the offset and dropping the adapter makes the next onMessagesLoaded
                // rebuild the list from the first page instead of adding to the old one. Messages
                // received in between go to pendingMessages.
                messageOffset = 0;
                adapter = null;

                switch (dialog.getType()) {

                    case PRIVATE:
                        // The reload request is posted to the UI thread rather than run inside the
                        // listener callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChatActivity.this.loadMoreMessages();
                            }
                        });

                        break;

                    // A GROUP dialog only gets the base reconnection handling; nothing is
                    // reloaded.
                    case GROUP:

                        break;
                }


            }
        };
    }

    /**
     * Uses the current offset, then moves it on by one page. Successive calls pass 0, 50, 100 and
     * so on.
     */
    private void loadMoreMessages() {

        chatPresenter.markDialogRead(dialog,messageOffset);
        messageOffset +=50;
    }

    /**
     * Called at startup for PRIVATE dialogs and again from the retry action of the dialog error
     * snackbar.
     */
    private void retryLoad() {
        chatPresenter.loadDialog(dialog);
    }

    private void removeMessageListener()
    {
        dialog.removeMessageListrener(messageListener);
    }

    private void setupUi() {

        setupToolbarNavigation(toolbar);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        String conversationName =  DialogUtils.getDialogName(dialog);

        TextView titleTextView = (TextView) findViewById(R.id.textViewToolTitle);
        titleTextView.setText(conversationName);

        String current_lang = SessionManager.getCachedUserInfo().settings.prefferedLanguage;

        // For the Arabic interface language the send icon is turned 180 degrees so it points the
        // other way in a right-to-left layout.
        if (current_lang != null && current_lang.equals("ar"))
        {
            btnSend.setRotation(180);
        }

        // Debounces the stop-typing notice. Every text change cancels the pending stop callback
        // and sends a typing notice, and afterTextChanged schedules the stop 1000 ms later. So
        // "stop" goes out only after a full second without edits.
        Handler typingHandler = new Handler();

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG,"Typing ...");

                typingHandler.removeCallbacks(stopTypingRunnable);

                try {

                    dialog.sendIsTypingNotification();

                } catch (XMPPException | SmackException.NotConnectedException e) {
                    // A failed typing notice is only logged, and typing continues.
                    Log.e(TAG,"Typing: Failed!");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                typingHandler.postDelayed(stopTypingRunnable,1000);

            }
        });

    }

    private Runnable stopTypingRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                dialog.sendStopTypingNotification();
            } catch (XMPPException | SmackException.NotConnectedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows tvTyping while the other participant types and hides it when they stop. Both changes
     * are posted to the UI thread because views may only be touched there.
     */
    QBChatDialogTypingListener typingListener = new QBChatDialogTypingListener() {
        @Override
        public void processUserIsTyping(String s, Integer integer) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tvTyping.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public void processUserStopTyping(String s, Integer integer) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tvTyping.setVisibility(View.GONE);
                }
            });
        }
    };


    /**
     * Passes every incoming message to addMessage and ignores the dialog id and the integer
     * argument.
     */
    private class IncomingMessageListener extends EmptyDialogMessageListener {

        @Override
        public void processMessage(String dialogId, QBChatMessage chatMessage,
                                   Integer integer) {

            addMessage(chatMessage);
        }


    }

    /**
     * Once the participants are loaded, the first page of history is requested.
     */
    @Override
    public void onUsersLoaded(List<QBUser> chatPresence) {

        loadMoreMessages();

    }

    @Override
    public void onDialogError(QBResponseException e) {

        showChatErrorSnackbar(R.string.msg_general_error, e, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                retryLoad();
            }
        });
    }

    /**
     * Stops receiving connection events while the screen is hidden and marks the pause so onResume
     * rebuilds the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();

        onPauseHook();

        ChatSessionManager.getInstance().removeConnectionListener(connectionListener);
        paused = true;


    }

    @Override
    protected void onResume() {

        super.onResume();

        onResumeHook();

        if (paused)
        {
            paused = false;
            recreate();
        } else {
            ChatSessionManager.getInstance().addConnectionListener(connectionListener);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home item hides the keyboard, sets the dialogId result and closes the screen
        // directly.
        if (item.getItemId() == android.R.id.home)
        {
            hideKeyboard();
            returnResult();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Detaches the incoming message listener and sets the result before the default back handling
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        removeMessageListener();
        returnResult();
        super.onBackPressed();
    }

    /**
     * Appends the message and scrolls to the end when the list exists. Otherwise the message is
     * buffered for onMessagesLoaded.
     */
    public void addMessage(QBChatMessage chatMessage)
    {
        if (this.adapter != null)
        {
            this.adapter.add(chatMessage);
            scrollToBottom();
        }

        else {
            // kept until the history is loaded and the adapter exists
            if (pendingMessages == null)
            {
                pendingMessages = new ArrayList<>();
            }

            pendingMessages.add(chatMessage);
        }
    }

    private void scrollToBottom() {
        messagesListView.setSelection(messagesListView.getCount() - 1);
    }

    /**
     * Reverses the page in place, for example [c, b, a] becomes [a, b, c], and re-adds the typing
     * listener. The first load builds the adapter. Later loads add the page and select position
     * chatMessages.size(), for example 50 for a full page.
     */
    @Override
    public void onMessagesLoaded(List<QBChatMessage> chatMessages, Bundle b) {

        Collections.reverse(chatMessages);

        dialog.addIsTypingListener(typingListener);


        if (this.adapter == null)
        {
            for (QBChatMessage msg : chatMessages )
            {
                msg.setMarkable(true);
            }


            this.adapter = new ChatMessageAdapter(this, chatMessages);

            // The adapter's update callback drives paging: each onListUpdated requests the next 50
            // messages.
            this.adapter.setListener(new ListUpdateListener() {
                @Override
                public void onListUpdated() {
                    loadMoreMessages();
                }


            });

            // Buffered messages that equal one already in the loaded history are skipped, so a
            // message that came in live and also with the history is shown once.
            if (pendingMessages != null && !pendingMessages.isEmpty()){

                List<QBChatMessage> loadedMessages = adapter.getItems();


                for (QBChatMessage m: pendingMessages)
                {
                    if (! loadedMessages.contains(m))
                    {
                        adapter.add(m);
                    }
                }
            }

            messagesListView.setAdapter(this.adapter);
            messagesListView.setAreHeadersSticky(false);
            messagesListView.setDivider(null);

            progressBar.setVisibility(View.GONE);
        }

        else {
            this.adapter.addAll(chatMessages);
            messagesListView.setSelection(chatMessages.size());
        }

    }

    @Override
    public void onLoginError(QBResponseException e) {

        // Steps the offset back so the next request asks for the same page again, for example 100
        // becomes 50.
        messageOffset -= 50;
        showResourceSnackbar(R.string.msg_error_connection);
    }

    /**
     * Marks a confirmed outgoing message as markable and redraws the list if it is showing. Failed
     * sends are not handled here.
     */
    QBChatDialogMessageSentListener messageSentListener = new QBChatDialogMessageSentListener() {

        @Override
        public void processMessageSent(String s, QBChatMessage qbChatMessage) {

            qbChatMessage.setMarkable(true);

            if (adapter != null)
            {
                adapter.notifyDataSetChanged();

            }
        }

        @Override
        public void processMessageFailed(String s, QBChatMessage qbChatMessage) {

        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (dialog != null)
        {
            // Only the dialog id is saved; the dialog itself is looked up again from DialogStore
            // on restore.
            outState.putString("dialogId",dialog.getDialogId());


        }

        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // onCreate runs first and sets dialog from the Intent, so this lookup applies only when
        // that left it null.
        if (dialog == null)
        {
            dialog = DialogStore.getInstance().getDialog(savedInstanceState.getString("dialogId"));
        }
    }

    private void returnResult()
    {
        // The caller receives RESULT_OK with the dialog id under "dialogId".
        Intent data = new Intent();
        data.putExtra("dialogId", dialog.getDialogId());
        setResult(RESULT_OK, data);
    }

    @Override
    protected View getSnackbarAnchor() {
        return findViewById(R.id.list_chat_messages);
    }

    public void onSendChatClick(View view) {

        // Surrounding whitespace is trimmed, so "  hi " is sent as "hi" and a message of only
        // spaces is not sent.
        String messageText = messageEditText.getText().toString().trim();

        if (!TextUtils.isEmpty(messageText))
        {
            sendMessage(messageText, null);
        }
    }

    private void sendMessage(String body, QBAttachment attachment) {
        QBChatMessage chatMessage = new QBChatMessage();
        chatMessage.setBody(body);
        chatMessage.setSaveToHistory(true);
        // The sent date is in seconds, so a clock of 1000000 ms gives 1000.
        chatMessage.setDateSent(System.currentTimeMillis() / 1000);

        chatMessage.setProperty("sender_name",SessionManager.getCachedUserInfo().basicProfileInfo.fullName);



        try {
            dialog.sendMessage(chatMessage);


            // After a successful send, PRIVATE messages are added to the list straight away and
            // the input is cleared.
            if (this.dialog.getType() == QBDialogType.PRIVATE)
            {
                addMessage(chatMessage);
            }

            messageEditText.setText("");
            return;

        } catch (SmackException e) {
            // Any exception skips the early return and ends in the failure toast. Only
            // SmackException is logged.
            Log.e(TAG, "Failed to send a message", e);

        } catch (Exception e)
        {


        }

        Toaster.shortToast(R.string.error_send_chat);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // bind views
        ButterKnife.bind(this);

        dialog = (QBChatDialog) getIntent().getSerializableExtra("dialog");

        // Order matters. The connection listener must exist before onResume registers it, and the
        // dialog is attached to the chat service before its listeners are added. setupUi reads the
        // dialog name before checkDialogType can finish the activity.
        initConnectionListener();
        dialog.initForChat(ChatSessionManager.getInstance().getChatService());
        dialog.addIsTypingListener(typingListener);
        dialog.addMessageSentListener(messageSentListener);
        messageListener = new IncomingMessageListener();
        dialog.addMessageListener(messageListener);

        setupUi();
        checkDialogType();


    }
}
