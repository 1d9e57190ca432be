/*
 * These tests exercise messaging under Robolectric: the dialog list, the member picker and the
 * one-to-one chat screen. Chat users are created directly through the chat SDK with passwords from
 * AppUtils.deriveUserCode, the same way the member's own app makes them. The LocalStore,
 * DialogStore and SyncScheduler singletons are reset around every test so users, dialogs and
 * scheduled syncs do not leak between tests. Helpers find views by their visible text after a
 * forced layout pass, click the nearest clickable ancestor and poll with waitFor. Two chat screens
 * for two users can be open at once because openChat logs the shared chat service in as each user
 * in turn.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.learningcurve_plp.R;
import com.jallerio.chat.dialogs.cache.DialogStore;
import com.jallerio.chat.dialogs.cache.SyncScheduler;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.certificates.CertificateView;
import com.jallerio.certificates.SettingsPresenter;
import com.jallerio.presention.ui.activities.ChatActivity;
import com.jallerio.presention.ui.activities.MessagingJoinActivity;
import com.jallerio.presention.ui.activities.PrivacyPolicyActivity;
import com.jallerio.presention.ui.activities.SplashActivity;
import com.jallerio.presention.ui.fragments.MessagingFragment;
import com.jallerio.profile.presenter.ProfileEditPresenter;
import com.jallerio.profile.presenter.ProfileEditView;
import com.jallerio.util.AppUtils;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.utils.DialogUtils;
import com.quickblox.core.LocalStore;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Messaging against the chat stand-in: the dialog list, starting a chat with a course member, the
 * one-to-one chat and the chat user kept in step with the profile and the session.
 */
public class MessagingTest extends AppTest {

    /**
     * The logins double as the users' e-mails.
     */
    static final String SARA = "sara@school.example", OMAR = "omar@school.example";

    /** A plain activity hosting the dialog list, as a home tab would. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment synchronously, so its views exist as soon as setup()
            // returns. The theme is set before super.onCreate so it applies when the decor is
            // built.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessagingFragment()).commitNow();
        }
    }

    @Before
    public void freshChat() throws Exception {
        // Clearing happens before each test because all three stores are process-wide singletons.
        LocalStore.get().reset();
        DialogStore.getInstance().clear();
        SyncScheduler.getInstance().clear();
    }

    @After
    public void endChat() {
        LocalStore.get().reset();
    }

    // ---- jobs ----

    @Test
    public void dialogListSignsUpConnectsAndFollowsMessagesAndReconnection() throws Exception {
        startApp(SARA);
        // The custom data carries the picture URL that the reloaded dialog must later show as its
        // photo.
        QBUser omar = chatUser(OMAR, "Omar Nasser", "{\"ProfilePictureUrl\":\"http://127.0.0.1/omar.png\"}");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // No chat user yet: the first connect fails, the app signs Sara up and connects again.
        assertTrue(waitFor(() -> ChatSessionManager.getInstance().isLoggedIn()
                && host.findViewById(R.id.textViewEmptyMessaging).getVisibility() == View.VISIBLE));
        assertEquals(SARA, ChatSessionManager.getInstance().getUser().getLogin());

        // Omar starts a conversation: the new dialog comes into the list with his message.
        QBChatDialog dialog = LocalStore.get().createDialog(DialogUtils.buildDialog(omar));
        peerSends(dialog, omar, "Hello Sara");
        assertTrue(waitFor(() -> texts(host).contains("Hello Sara") && texts(host).contains("Omar Nasser")));

        // The "1" is the unread badge for the single message.
        assertTrue(texts(host).contains("1"));

        // After a dropped connection comes back, the list reloads from the server (names, photos).
        for (ConnectionListener listener : connectionListeners()) {
            listener.connectionClosedOnError(new Exception("network down"));
            listener.authenticated(null, true);
        }
        // The photo can only come from the peer's custom data, so it proves the list reloaded from
        // the server.
        assertTrue(waitFor(() -> "http://127.0.0.1/omar.png".equals(DialogStore.getInstance().getDialog(dialog.getDialogId()).getPhoto())));

        // A row opens the chat; the button opens the member picker.
        clickText(host, "Omar Nasser");
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(dialog.getDialogId(), ((QBChatDialog) chat.getSerializableExtra("dialog")).getDialogId());
        // Back from the chat with its "dialogId": the dialog is marked read and the badge goes.
        shadowOf(host).receiveResult(chat, Activity.RESULT_OK, new Intent().putExtra("dialogId", dialog.getDialogId()));
        // The unread "1" disappears once the returned dialogId marks the dialog read.
        assertTrue(waitFor(() -> !texts(host).contains("1")));
        host.findViewById(R.id.fab_join).performClick();
        assertEquals(MessagingJoinActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAnUnknownMemberSignsThemUpAndOpensTheChat() throws Exception {
        startApp(SARA);
        chatUser(SARA, "Sara Haddad", null);
        MessagingJoinActivity join = start(MessagingJoinActivity.class);
        assertTrue(waitFor(() -> ChatSessionManager.getInstance().isLoggedIn()));
        pickCourse(join, "Algebra I (2026)");
        assertTrue(waitFor(() -> texts(join).contains("Reem Odeh")));
        // The signed-in user is left out of her own member list.
        assertFalse(texts(join).contains("Sara Haddad"));

        // The teacher has no chat user: the look-up answers 404 and the app signs her up.
        clickText(join, "Reem Odeh");
        ChatActivity chat = next(join, ChatActivity.class);
        // Her login is the e-mail cut to 49 characters, as her own app builds it.
        String email = "reem.odeh.mathematics-teacher@north-campus.school.example";
        QBUser reem = QBUsers.getUserByLogin(email.substring(0, 49)).perform();
        assertEquals("Reem Odeh", reem.getFullName());
        assertEquals(SARA, ChatSessionManager.getInstance().getUser().getLogin());
        assertTrue(waitFor(() -> "Reem Odeh".equals(((TextView) chat.findViewById(R.id.textViewToolTitle)).getText().toString())));
        // She can sign in with the password her own app derives from her whole e-mail.
        QBUser login = new QBUser(email.substring(0, 49), AppUtils.deriveUserCode(email));
        // Signing in with the login cut to 49 characters and the code derived from the full e-mail
        // yields the same user id.
        assertEquals(reem.getId(), LocalStore.get().signIn(login).getId());
    }

    @Test
    public void membersFilterAndTheEmptyMessages() throws Exception {
        startApp(SARA);
        chatUser(SARA, "Sara Haddad", null);
        MessagingJoinActivity join = start(MessagingJoinActivity.class);
        pickCourse(join, "Algebra I (2026)");
        assertTrue(waitFor(() -> texts(join).contains("Omar Nasser")));
        ((EditText) join.findViewById(R.id.search)).setText("re");
        // The filter "re" keeps one member and drops the other. It applies after the text changes,
        // so the check polls.
        assertTrue(waitFor(() -> texts(join).contains("Reem Odeh") && !texts(join).contains("Omar Nasser")));
        ((EditText) join.findViewById(R.id.search)).setText("zz");
        // A filter with no match shows the no-match message at once.
        assertEquals(join.getString(R.string.msg_no_matched_members), text(join, R.id.textViewEmpty));

        // This course has no members, so the general empty message and its container show instead.
        pickCourse(join, "Physics (2026)");
        assertTrue(waitFor(() -> join.getString(R.string.msg_no_members).equals(text(join, R.id.textViewEmpty))
                && join.findViewById(R.id.containerEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void twoUsersExchangeMessagesWithTypingAndSentMarks() throws Exception {
        startApp(SARA);
        QBUser sara = chatUser(SARA, "Sara Haddad", null);
        QBUser omar = chatUser(OMAR, "Omar Nasser", null);
        QBChatDialog dialog = LocalStore.get().createDialog(DialogUtils.buildDialog(omar));
        ChatActivity saraChat = openChat(sara, dialog);
        // Each openChat logs the shared chat service in as its user, so both screens stay open
        // while the last login is current.
        ChatActivity omarChat = openChat(omar, dialog);

        send(saraChat, "Hi Omar");
        assertTrue(waitFor(() -> listTexts(omarChat).contains("Hi Omar")));
        // The sender's own row ends with the sent label.
        assertTrue(listTexts(saraChat).stream().anyMatch(t -> t.endsWith(saraChat.getString(R.string.label_sent))));
        send(omarChat, "Hi Sara");
        assertTrue(waitFor(() -> listTexts(saraChat).contains("Hi Sara")));

        ((EditText) omarChat.findViewById(R.id.edit_chat_message)).setText("typing");
        assertTrue(waitFor(() -> saraChat.findViewById(R.id.textViewTyping).getVisibility() == View.VISIBLE));
        // The typing indicator shows and then clears by itself, with no further typing.
        assertTrue(waitFor(() -> saraChat.findViewById(R.id.textViewTyping).getVisibility() == View.GONE));

        List<QBChatMessage> history = QBRestChatService.getDialogMessages(dialog, null).perform();
        // Both messages were saved to history. Each carries its sender's name in the sender_name
        // property.
        assertEquals(2, history.size());
        assertEquals("Sara Haddad", history.get(0).getProperties().get("sender_name"));

        omarChat.onBackPressed();
        // Back finishes with RESULT_OK and the dialogId, the result the list uses to mark the
        // dialog read.
        assertEquals(Activity.RESULT_OK, shadowOf(omarChat).getResultCode());
        assertEquals(dialog.getDialogId(), shadowOf(omarChat).getResultIntent().getStringExtra("dialogId"));
    }

    @Test
    public void historyComesInPagesOfFiftyAndLoadsMoreAtTheTop() throws Exception {
        startApp(SARA);
        QBUser sara = chatUser(SARA, "Sara Haddad", null);
        QBUser omar = chatUser(OMAR, "Omar Nasser", null);
        QBChatDialog dialog = LocalStore.get().createDialog(DialogUtils.buildDialog(omar));
        QBChatService.getInstance().login(withPassword(sara), null);
        waitFor(() -> ChatSessionManager.getInstance().isLoggedIn());
        // 120 messages with alternating senders are seeded one minute apart from a fixed base
        // time, so ordering by date gives message 1 through message 120.
        for (int i = 1; i <= 120; i++) {
            QBChatMessage message = new QBChatMessage();
            message.setBody("message " + i);
            message.setSaveToHistory(true);
            message.setDateSent(1_700_000_000L + i * 60);
            LocalStore.get().sendChatMessage(dialog.getDialogId(), i % 2 == 0 ? sara.getId() : omar.getId(), message);
        }
        ChatActivity chat = openChat(sara, dialog);
        ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) chat.findViewById(R.id.list_chat_messages)).getWrappedList();
        // The first page holds the 50 newest messages, oldest first, so position 49 is message
        // 120.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getCount() == 50));
        assertEquals("message 120", ((QBChatMessage) list.getItemAtPosition(49)).getBody());
        // Each scroll to the top loads an older page, 50 then 100 then 120, and the last page has
        // only 20. The layout pass runs inside the poll so the list notices it reached the top.
        for (int count : new int[]{100, 120}) {
            list.setSelection(0);
            assertTrue(waitFor(() -> {
                layout(chat.getWindow().getDecorView());
                return list.getCount() == count;
            }));
        }
        // After all pages load, the oldest message is at the top.
        assertEquals("message 1", ((QBChatMessage) list.getItemAtPosition(0)).getBody());
    }

    @Test
    public void profileChangesReachTheChatUserAndSignOutEndsTheChat() throws Exception {
        startApp(SARA);
        QBUser sara = chatUser(SARA, "Sara Haddad", null);
        QBChatService.getInstance().login(withPassword(sara), null);
        waitFor(() -> ChatSessionManager.getInstance().isLoggedIn());

        // The no-op views swallow the presenters' callbacks. Only the effect on the server user is
        // checked.
        new ProfileEditPresenter().updateChatProfile(RuntimeEnvironment.getApplication(), "Sara H. Haddad", nothing(ProfileEditView.class));
        new SettingsPresenter().updateChatProfilePicture(RuntimeEnvironment.getApplication(), "http://127.0.0.1/sara.png", nothing(CertificateView.class));
        // Both the full name and the custom data of the stored chat user must change, and they
        // arrive asynchronously.
        assertTrue(waitFor(() -> {
            QBUser stored = lookUp(SARA);
            return "Sara H. Haddad".equals(stored.getFullName())
                    && stored.getCustomData() != null && stored.getCustomData().contains("sara.png");
        }));

        // A cached dialog is added first, so the assertion below shows that clearing the session
        // also empties the cache.
        DialogStore.getInstance().addDialog(LocalStore.get().createDialog(DialogUtils.buildDialog(chatUser(OMAR, "Omar", null))));
        // Clearing the app session also logs out of the chat.
        SessionManager.getInstance().clearSession();
        assertFalse(ChatSessionManager.getInstance().isLoggedIn());
        assertTrue(DialogStore.getInstance().getDialogList().isEmpty());
    }

    @Test
    public void aGroupDialogIsRefused() throws Exception {
        startApp(SARA);
        QBUser sara = chatUser(SARA, "Sara Haddad", null);
        QBChatDialog group = LocalStore.get().createDialog(DialogUtils.buildDialog(
                chatUser(OMAR, "Omar Nasser", null), chatUser("lina@school.example", "Lina Saleh", null)));
        ChatActivity chat = openChat(sara, group);
        assertTrue(chat.isFinishing());
        // A dialog with more than one peer closes the chat screen and toasts the general error
        // followed by " GROUP".
        assertEquals(chat.getString(R.string.msg_general_error) + " GROUP", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The start as the app runs it: splash loads the configuration (chat settings) and user info. */
    static void startApp(String email) throws Exception {
        signIn(email, "Passw0rd!");
        // Only splash and the privacy-policy step run: that is enough to load the configuration
        // and user info without opening home.
        next(start(SplashActivity.class), PrivacyPolicyActivity.class);
    }

    /** A chat user as the member's own app makes it: login and e-mail, password derived from the e-mail. */
    static QBUser chatUser(String email, String fullName, String customData) throws Exception {
        // The arguments are login, password and e-mail, with the password derived from the e-mail.
        QBUser user = new QBUser(email, AppUtils.deriveUserCode(email), email);
        user.setFullName(fullName);
        user.setCustomData(customData);
        return QBUsers.signUpSignInTask(user).perform();
    }

    static QBUser withPassword(QBUser user) {
        // The credentials are rebuilt from the login and the derived code, and the id is kept, so
        // the result can be passed to the chat login.
        QBUser copy = new QBUser(user.getLogin(), AppUtils.deriveUserCode(user.getEmail()), user.getEmail());
        copy.setId(user.getId());
        return copy;
    }

    static QBUser lookUp(String login) {
        // The checked exception becomes an AssertionError so the look-up can run inside waitFor
        // lambdas.
        try {
            return QBUsers.getUserByLogin(login).perform();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The other user's app sends into the dialog. */
    static void peerSends(QBChatDialog dialog, QBUser from, String body) throws Exception {
        QBChatMessage message = new QBChatMessage();
        message.setBody(body);
        message.setSaveToHistory(true);
        LocalStore.get().sendChatMessage(dialog.getDialogId(), from.getId(), message);
    }

    /** The chat screen of the user logged in to the chat, opened as the dialog list opens it. */
    static ChatActivity openChat(QBUser user, QBChatDialog dialog) throws Exception {
        QBChatService.getInstance().login(withPassword(user), null);
        // Waiting for the logged-in user's id to match matters because the previous user's session
        // may still be current. The wait's result is not checked.
        waitFor(() -> ChatSessionManager.getInstance().isLoggedIn()
                && user.getId().equals(ChatSessionManager.getInstance().getUser().getId()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // Each screen gets its own copy of the dialog, as an intent parcel gives it.
        intent.putExtra("dialog", QBRestChatService.getChatDialogById(dialog.getDialogId()).perform());
        ChatActivity chat = start(ChatActivity.class, intent);
        // The chat is returned once its loading indicator is gone, or when the wait gives up.
        waitFor(() -> chat.findViewById(R.id.progress_chat).getVisibility() == View.GONE);
        return chat;
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_chat_message)).setText(text);
        chat.findViewById(R.id.button_chat_send).performClick();
    }

    static void pickCourse(Activity activity, String name) {
        // The selector opens a dialog. The latest dialog is polled until it shows the course name,
        // that name is clicked, and the selector is polled until it shows the choice.
        activity.findViewById(R.id.selected_course).performClick();
        assertTrue(waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(name);
        }));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        waitFor(() -> name.equals(text(activity, R.id.selected_course)));
    }

    @SuppressWarnings("unchecked")
    static List<ConnectionListener> connectionListeners() throws Exception {
        Field field = QBChatService.class.getDeclaredField("connectionListeners");
        field.setAccessible(true);
        // The private listener list is copied, so callers iterate a snapshot.
        return new ArrayList<>((List<ConnectionListener>) field.get(QBChatService.getInstance()));
    }

    @SuppressWarnings("unchecked")
    static <T> T nothing(Class<T> type) {
        // Every method of the proxy returns null. This suits void callbacks, but one returning a
        // primitive would throw on unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> listTexts(ChatActivity chat) {
        return texts(chat.findViewById(R.id.list_chat_messages));
    }

    /** The texts of the visible text views under the root, after a layout pass. */
    static List<String> texts(View root) {
        // Views are measured and laid out before their text is read.
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is gone or invisible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void layout(View root) {
        // Every layout uses the same fixed 480 by 800 screen, so list rows are created
        // consistently.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view around the text view showing the text. */
    static void clickText(View root, String text) {
        layout(root);
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        // The walk climbs parents until one has a click listener, so some ancestor of the text
        // must have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
