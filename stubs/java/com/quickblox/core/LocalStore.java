// Stand-in for the QuickBlox SDK's server side: one process-wide in-memory store of users, dialogs, messages and chat listeners.
package com.quickblox.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBChatDialogMessageSentListener;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Everything the stand-in SDK knows lives here, shared by every caller in the process, so two users
 * signed in one after the other in one test process talk to each other. The REST session user is
 * the one last signed in (QBUsers.signIn, QBChatService.login, or signUpSignInTask when nobody or
 * that same user is signed in); the chat user is QBChatService.getUser(). Answers are copies, so
 * callers may change what they get without changing the store.
 */
public final class LocalStore {

    private static final LocalStore INSTANCE = new LocalStore();

    public static LocalStore get() {
        return INSTANCE;
    }

    /** Runs the task on the main looper, where the SDK delivers its answers. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static final class UserRec {
        int id;
        String login, email, password, fullName, customData;
        List<String> tags;
    }

    private static final class DialogRec {
        String id;
        QBDialogType type;
        String name;
        List<Integer> occupants;
        long createdAt, seq;
    }

    private static final class MessageRec {
        String id, body;
        int senderId;
        long dateSent, seq;
        boolean markable;
        final Map<String, String> properties = new HashMap<>();
        final Set<Integer> readBy = new HashSet<>();
    }

    /** A dialog-object listener; owner null means "the chat user at the time of the event". */
    private static final class Reg {
        final String dialogId;
        final Integer owner;
        final Object listener;

        Reg(String dialogId, Integer owner, Object listener) {
            this.dialogId = dialogId;
            this.owner = owner;
            this.listener = listener;
        }
    }

    private String appId, authKey, authSecret;
    private Integer sessionUserId;
    private int nextUserId = 1001;
    private long seq;
    private final Map<Integer, UserRec> users = new LinkedHashMap<>();
    private final Map<String, DialogRec> dialogs = new LinkedHashMap<>();
    private final Map<String, List<MessageRec>> messages = new HashMap<>();
    private final List<Reg> messageRegs = new ArrayList<>();
    private final List<Reg> typingRegs = new ArrayList<>();
    private final List<Reg> sentRegs = new ArrayList<>();
    private final Map<Integer, List<QBChatDialogMessageListener>> incoming = new HashMap<>();
    private final Map<Integer, List<QBSystemMessageListener>> system = new HashMap<>();

    private LocalStore() {
    }

    /** Forgets all users, dialogs, messages and listeners and logs the chat out (for tests). */
    public void reset() {
        QBChatService.getInstance().logout();
        synchronized (this) {
            sessionUserId = null;
            users.clear();
            dialogs.clear();
            messages.clear();
            messageRegs.clear();
            typingRegs.clear();
            sentRegs.clear();
            incoming.clear();
            system.clear();
        }
    }

    // ---- settings and session ----

    public synchronized void configure(String appId, String authKey, String authSecret) {
        this.appId = appId;
        this.authKey = authKey;
        this.authSecret = authSecret;
    }

    /**
     * Only checks that the three credentials are non-empty; unlike the QuickBlox server, it never
     * checks them against a real application, so any non-empty values pass.
     */
    private void requireApp() throws QBResponseException {
        if (isEmpty(appId) || isEmpty(authKey) || isEmpty(authSecret)) {
            throw new QBResponseException(401, "Unauthorized: QBSettings.init was not given the application credentials");
        }
    }

    private int requireSession() throws QBResponseException {
        requireApp();
        if (sessionUserId == null || !users.containsKey(sessionUserId)) {
            throw new QBResponseException(401, "Unauthorized: no user is signed in");
        }
        return sessionUserId;
    }

    private static Integer chatUserId() {
        QBUser user = QBChatService.getInstance().getUser();
        return user != null ? user.getId() : null;
    }

    // ---- users ----

    public synchronized QBUser signIn(QBUser user) throws QBResponseException {
        requireApp();
        UserRec rec = authenticate(user);
        sessionUserId = rec.id;
        return toUser(rec);
    }

    /** Chat login: the user by id, login or e-mail with the right password; gives back the user with its password. */
    public synchronized QBUser chatLogin(QBUser user) throws QBResponseException {
        requireApp();
        UserRec rec = authenticate(user);
        sessionUserId = rec.id;
        QBUser chatUser = toUser(rec);
        chatUser.setPassword(user.getPassword());
        return chatUser;
    }

    public synchronized void chatLogout() {
        // Chat logout drops the REST session too, whereas in the SDK leaving the chat does not end
        // the REST session.
        sessionUserId = null;
    }

    /** Creates the user when the login is new; signs in only when nobody or that same user is signed in. */
    public synchronized QBUser signUpSignIn(QBUser user) throws QBResponseException {
        requireApp();
        if (user == null || (isEmpty(user.getLogin()) && isEmpty(user.getEmail()))) {
            throw new QBResponseException(422, "login or email is required");
        }
        if (isEmpty(user.getPassword())) {
            throw new QBResponseException(422, "password is required");
        }
        UserRec rec = !isEmpty(user.getLogin()) ? byLogin(user.getLogin()) : byEmail(user.getEmail());
        if (rec == null) {
            if (!isEmpty(user.getEmail()) && byEmail(user.getEmail()) != null) {
                throw new QBResponseException(422, "email has already been taken");
            }
            rec = new UserRec();
            rec.id = nextUserId++;
            rec.login = user.getLogin();
            rec.email = user.getEmail();
            rec.password = user.getPassword();
            rec.fullName = user.getFullName();
            rec.customData = user.getCustomData();
            rec.tags = user.getTags() != null ? new ArrayList<>(user.getTags()) : new ArrayList<String>();
            users.put(rec.id, rec);
        } else if (!user.getPassword().equals(rec.password)) {
            throw new QBResponseException(422, "login has already been taken");
        }
        // Unlike the SDK's sign-up-and-sign-in, signing up while another user holds the session
        // leaves that other user signed in.
        if (sessionUserId == null || sessionUserId == rec.id) {
            sessionUserId = rec.id;
        }
        return toUser(rec);
    }

    public synchronized QBUser getUserByLogin(String login) throws QBResponseException {
        requireApp();
        UserRec rec = byLogin(login);
        if (rec == null) {
            throw new QBResponseException(404, "Entity you are looking for was not found.");
        }
        return toUser(rec);
    }

    /** Known users among the ids (nulls and repeats ignored), by id, one page of them. */
    public synchronized ArrayList<QBUser> getUsersByIds(Collection<Integer> ids, QBPagedRequestBuilder paging, Bundle params)
            throws QBResponseException {
        requireApp();
        List<Integer> found = new ArrayList<>();
        for (Integer id : new TreeSet<>(withoutNulls(ids))) {
            if (users.containsKey(id)) {
                found.add(id);
            }
        }
        int perPage = paging != null && paging.getPerPage() > 0 ? paging.getPerPage() : Math.max(found.size(), 1);
        int page = paging != null && paging.getPage() > 1 ? paging.getPage() : 1;
        ArrayList<QBUser> result = new ArrayList<>();
        for (Integer id : slice(found, (page - 1) * perPage, perPage)) {
            result.add(toUser(users.get(id)));
        }
        params.putInt("current_page", page);
        params.putInt("per_page", perPage);
        params.putInt("total_entries", found.size());
        return result;
    }

    /** A signed-in user may change itself; a new password needs the old one. */
    public synchronized QBUser updateUser(QBUser user) throws QBResponseException {
        int me = requireSession();
        UserRec rec = user.getId() != null ? users.get(user.getId()) : byLogin(user.getLogin());
        if (rec == null) {
            throw new QBResponseException(404, "Entity you are looking for was not found.");
        }
        if (rec.id != me) {
            throw new QBResponseException(403, "Forbidden: a user can change only itself");
        }
        if (user.getPassword() != null && !user.getPassword().equals(rec.password)) {
            if (!rec.password.equals(user.getOldPassword())) {
                throw new QBResponseException(422, "old password is incorrect");
            }
            rec.password = user.getPassword();
        }
        if (user.getFullName() != null) {
            rec.fullName = user.getFullName();
        }
        if (user.getEmail() != null) {
            rec.email = user.getEmail();
        }
        if (user.getCustomData() != null) {
            rec.customData = user.getCustomData();
        }
        if (user.getTags() != null) {
            rec.tags = new ArrayList<>(user.getTags());
        }
        return toUser(rec);
    }

    private UserRec authenticate(QBUser user) throws QBResponseException {
        UserRec rec = null;
        if (user != null) {
            rec = user.getId() != null ? users.get(user.getId()) : null;
            if (rec == null) {
                rec = byLogin(user.getLogin());
            }
            if (rec == null) {
                rec = byEmail(user.getEmail());
            }
        }
        if (rec == null || user.getPassword() == null || !user.getPassword().equals(rec.password)) {
            throw new QBResponseException(401, "Unauthorized");
        }
        return rec;
    }

    private UserRec byLogin(String login) {
        for (UserRec rec : users.values()) {
            if (login != null && login.equalsIgnoreCase(rec.login)) {
                return rec;
            }
        }
        return null;
    }

    private UserRec byEmail(String email) {
        for (UserRec rec : users.values()) {
            if (email != null && email.equalsIgnoreCase(rec.email)) {
                return rec;
            }
        }
        return null;
    }

    private static QBUser toUser(UserRec rec) {
        QBUser user = new QBUser(rec.login, null, rec.email);
        user.setId(rec.id);
        user.setFullName(rec.fullName);
        user.setCustomData(rec.customData);
        com.quickblox.core.helper.StringifyArrayList<String> tags = new com.quickblox.core.helper.StringifyArrayList<>();
        tags.addAll(rec.tags);
        user.setTags(tags);
        return user;
    }

    private String displayName(int userId) {
        UserRec rec = users.get(userId);
        if (rec == null) {
            return null;
        }
        return !isEmpty(rec.fullName) ? rec.fullName : rec.login;
    }

    // ---- dialogs and messages (REST) ----

    /** The signed-in user joins the occupants; a private dialog of the same two users is returned, not doubled. */
    public synchronized QBChatDialog createDialog(QBChatDialog dialog) throws QBResponseException {
        int me = requireSession();
        Set<Integer> occupants = new LinkedHashSet<>();
        occupants.add(me);
        occupants.addAll(withoutNulls(dialog.getOccupants()));
        for (Integer id : occupants) {
            if (!users.containsKey(id)) {
                throw new QBResponseException(404, "occupant " + id + " was not found");
            }
        }
        QBDialogType type = dialog.getType() != null ? dialog.getType()
                : occupants.size() == 2 ? QBDialogType.PRIVATE : QBDialogType.GROUP;
        if (type == QBDialogType.PRIVATE) {
            if (occupants.size() != 2) {
                throw new QBResponseException(422, "a private dialog has exactly two occupants");
            }
            for (DialogRec existing : dialogs.values()) {
                if (existing.type == QBDialogType.PRIVATE && new HashSet<>(existing.occupants).equals(occupants)) {
                    return toDialog(existing, me);
                }
            }
        }
        DialogRec rec = new DialogRec();
        rec.seq = ++seq;
        rec.id = String.format("%024x", rec.seq);
        rec.type = type;
        rec.name = dialog.getName();
        rec.occupants = new ArrayList<>(occupants);
        rec.createdAt = nowSeconds();
        dialogs.put(rec.id, rec);
        messages.put(rec.id, new ArrayList<MessageRec>());
        return toDialog(rec, me);
    }

    public synchronized QBChatDialog getDialog(String dialogId) throws QBResponseException {
        int me = requireSession();
        DialogRec rec = dialogs.get(dialogId);
        if (rec == null || !rec.occupants.contains(me)) {
            throw new QBResponseException(404, "Entity you are looking for was not found.");
        }
        return toDialog(rec, me);
    }

    /** The signed-in user's dialogs (of a type, when given), latest activity first, one page of them. */
    public synchronized ArrayList<QBChatDialog> getDialogs(QBDialogType type, QBRequestGetBuilder builder, Bundle params)
            throws QBResponseException {
        final int me = requireSession();
        List<DialogRec> mine = new ArrayList<>();
        for (DialogRec rec : dialogs.values()) {
            if (rec.occupants.contains(me) && (type == null || rec.type == type)) {
                mine.add(rec);
            }
        }
        // Only the sort field, skip and limit are read from the builder; the SDK's field filters,
        // such as in or eq, are not applied here.
        String field = builder != null ? builder.getSortField() : null;
        // Only created_at is recognised as a sort field; any other field name falls back to last
        // activity, where the server would sort by the field asked for.
        Comparator<DialogRec> order = "created_at".equals(field)
                ? Comparator.<DialogRec>comparingLong(d -> d.createdAt).thenComparingLong(d -> d.seq)
                : Comparator.<DialogRec>comparingLong(d -> activity(d)[0]).thenComparingLong(d -> activity(d)[1]);
        // The order is always reversed to newest first; the builder's sort direction is not read
        // here.
        Collections.sort(mine, order.reversed());
        int skip = builder != null ? Math.max(builder.getSkip(), 0) : 0;
        int limit = builder != null && builder.getLimit() > 0 ? builder.getLimit() : 100;
        ArrayList<QBChatDialog> result = new ArrayList<>();
        for (DialogRec rec : slice(mine, skip, limit)) {
            result.add(toDialog(rec, me));
        }
        params.putInt("skip", skip);
        params.putInt("limit", limit);
        params.putInt("total_entries", mine.size());
        return result;
    }

    /** One page of a dialog's history; oldest first unless sorted descending; marks the page read unless told not to. */
    public synchronized ArrayList<QBChatMessage> getMessages(QBChatDialog dialog, QBMessageGetBuilder builder, Bundle params)
            throws QBResponseException {
        int me = requireSession();
        DialogRec rec = dialog != null ? dialogs.get(dialog.getDialogId()) : null;
        if (rec == null) {
            throw new QBResponseException(404, "Entity you are looking for was not found.");
        }
        if (!rec.occupants.contains(me)) {
            throw new QBResponseException(403, "Forbidden: not an occupant of this dialog");
        }
        List<MessageRec> all = new ArrayList<>(messages.get(rec.id));
        // Only created_at is recognised; any other sort field sorts by send time, with the store's
        // sequence breaking ties.
        Comparator<MessageRec> order = builder != null && "created_at".equals(builder.getSortField())
                ? Comparator.<MessageRec>comparingLong(m -> m.seq)
                : Comparator.<MessageRec>comparingLong(m -> m.dateSent).thenComparingLong(m -> m.seq);
        if (builder != null && builder.getSortField() != null && builder.isSortDescending()) {
            order = order.reversed();
        }
        Collections.sort(all, order);
        int skip = builder != null ? Math.max(builder.getSkip(), 0) : 0;
        int limit = builder != null && builder.getLimit() > 0 ? builder.getLimit() : 100;
        ArrayList<QBChatMessage> result = new ArrayList<>();
        for (MessageRec message : slice(all, skip, limit)) {
            if (builder == null || builder.isMarkAsRead()) {
                message.readBy.add(me);
            }
            result.add(toMessage(rec.id, message));
        }
        params.putInt("skip", skip);
        params.putInt("limit", limit);
        params.putInt("total_entries", all.size());
        return result;
    }

    /** Marks the given messages (all of the dialog when null) read by the signed-in user. */
    public synchronized void markRead(String dialogId, Collection<String> messageIds) throws QBResponseException {
        int me = requireSession();
        DialogRec rec = dialogs.get(dialogId);
        if (rec == null || !rec.occupants.contains(me)) {
            throw new QBResponseException(404, "Entity you are looking for was not found.");
        }
        for (MessageRec message : messages.get(dialogId)) {
            if (messageIds == null || messageIds.contains(message.id)) {
                message.readBy.add(me);
            }
        }
    }

    private long[] activity(DialogRec rec) {
        MessageRec last = lastMessage(rec.id);
        return last != null ? new long[]{last.dateSent, last.seq} : new long[]{rec.createdAt, rec.seq};
    }

    private MessageRec lastMessage(String dialogId) {
        MessageRec last = null;
        for (MessageRec message : messages.get(dialogId)) {
            if (last == null || message.dateSent > last.dateSent
                    || (message.dateSent == last.dateSent && message.seq > last.seq)) {
                last = message;
            }
        }
        return last;
    }

    /** The dialog as the viewer sees it: a private dialog is named after the other occupant. */
    private QBChatDialog toDialog(DialogRec rec, int viewer) {
        QBChatDialog dialog = new QBChatDialog();
        dialog.setDialogId(rec.id);
        dialog.setType(rec.type);
        dialog.setOccupantsIds(rec.occupants);
        String name = rec.name;
        if (rec.type == QBDialogType.PRIVATE) {
            for (Integer id : rec.occupants) {
                if (id != viewer) {
                    name = displayName(id);
                }
            }
        }
        dialog.setName(name);
        MessageRec last = lastMessage(rec.id);
        if (last != null) {
            dialog.setLastMessage(last.body);
            dialog.setLastMessageDateSent(last.dateSent);
            dialog.setLastMessageUserId(last.senderId);
        }
        int unread = 0;
        for (MessageRec message : messages.get(rec.id)) {
            if (!message.readBy.contains(viewer)) {
                unread++;
            }
        }
        dialog.setUnreadMessageCount(unread);
        return dialog;
    }

    private static QBChatMessage toMessage(String dialogId, MessageRec rec) {
        QBChatMessage message = new QBChatMessage();
        message.setId(rec.id);
        message.setDialogId(dialogId);
        message.setSenderId(rec.senderId);
        message.setBody(rec.body);
        message.setDateSent(rec.dateSent);
        message.setMarkable(rec.markable);
        message.setSaveToHistory(true);
        message.getProperties().putAll(rec.properties);
        return message;
    }

    private static QBChatMessage copyOf(QBChatMessage source) {
        QBChatMessage message = new QBChatMessage();
        message.setId(source.getId());
        message.setDialogId(source.getDialogId());
        message.setSenderId(source.getSenderId());
        message.setBody(source.getBody());
        message.setDateSent(source.getDateSent());
        message.setMarkable(source.isMarkable());
        message.setSaveToHistory(source.isSaveToHistory());
        message.getProperties().putAll(source.getProperties());
        return message;
    }

    // ---- chat (XMPP side) ----

    public synchronized void addDialogListener(String dialogId, Integer owner, QBChatDialogMessageListener listener) {
        addReg(messageRegs, dialogId, owner, listener);
    }

    public synchronized void addDialogListener(String dialogId, Integer owner, QBChatDialogTypingListener listener) {
        addReg(typingRegs, dialogId, owner, listener);
    }

    public synchronized void addDialogListener(String dialogId, Integer owner, QBChatDialogMessageSentListener listener) {
        addReg(sentRegs, dialogId, owner, listener);
    }

    public synchronized void removeDialogListener(String dialogId, QBChatDialogMessageListener listener) {
        messageRegs.removeIf(reg -> reg.listener == listener && Objects.equals(reg.dialogId, dialogId));
    }

    private static void addReg(List<Reg> regs, String dialogId, Integer owner, Object listener) {
        if (listener == null) {
            return;
        }
        for (Reg reg : regs) {
            if (reg.listener == listener && Objects.equals(reg.dialogId, dialogId) && Objects.equals(reg.owner, owner)) {
                return;
            }
        }
        regs.add(new Reg(dialogId, owner, listener));
    }

    public synchronized void addIncomingListener(int userId, QBChatDialogMessageListener listener) {
        addTo(incoming, userId, listener);
    }

    public synchronized void removeIncomingListener(int userId, QBChatDialogMessageListener listener) {
        if (incoming.containsKey(userId)) {
            incoming.get(userId).remove(listener);
        }
    }

    public synchronized void addSystemListener(int userId, QBSystemMessageListener listener) {
        addTo(system, userId, listener);
    }

    public synchronized void removeSystemListener(int userId, QBSystemMessageListener listener) {
        if (system.containsKey(userId)) {
            system.get(userId).remove(listener);
        }
    }

    private static <L> void addTo(Map<Integer, List<L>> map, int userId, L listener) {
        if (listener == null) {
            return;
        }
        List<L> list = map.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(userId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Gives the message its id, dialog, sender and (when unset) send time, stores it when it is to be
     * saved, then on the main looper tells the sender's sent listeners (failed when the sender is not
     * an occupant) and hands a copy to every other occupant's dialog and incoming-message listeners.
     */
    public void sendChatMessage(final String dialogId, Integer boundUser, final QBChatMessage message)
            throws SmackException.NotConnectedException {
        final int sender = senderOf(boundUser);
        final boolean delivered;
        final QBChatMessage snapshot;
        synchronized (this) {
            DialogRec rec = dialogs.get(dialogId);
            delivered = rec != null && rec.occupants.contains(sender);
            if (message.getId() == null) {
                message.setId(String.format("%024x", ++seq));
            }
            message.setDialogId(dialogId);
            message.setSenderId(sender);
            if (message.getDateSent() == 0) {
                message.setDateSent(nowSeconds());
            }
            if (delivered && message.isSaveToHistory()) {
                MessageRec stored = new MessageRec();
                stored.id = message.getId();
                stored.senderId = sender;
                stored.body = message.getBody();
                stored.dateSent = message.getDateSent();
                stored.seq = ++seq;
                stored.markable = message.isMarkable();
                stored.properties.putAll(message.getProperties());
                stored.readBy.add(sender);
                messages.get(dialogId).add(stored);
            }
            snapshot = copyOf(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                List<Object> sentTo;
                List<Object> receivers = new ArrayList<>();
                synchronized (LocalStore.this) {
                    sentTo = listenersOf(sentRegs, dialogId, sender, true);
                    DialogRec rec = dialogs.get(dialogId);
                    if (delivered && rec != null) {
                        receivers.addAll(listenersOf(messageRegs, dialogId, sender, false));
                        for (Integer occupant : rec.occupants) {
                            if (occupant != sender && incoming.containsKey(occupant)) {
                                receivers.addAll(incoming.get(occupant));
                            }
                        }
                    }
                }
                for (Object listener : sentTo) {
                    if (delivered) {
                        ((QBChatDialogMessageSentListener) listener).processMessageSent(dialogId, message);
                    } else {
                        ((QBChatDialogMessageSentListener) listener).processMessageFailed(dialogId, message);
                    }
                }
                for (Object listener : receivers) {
                    ((QBChatDialogMessageListener) listener).processMessage(dialogId, copyOf(snapshot), sender);
                }
            }
        });
    }

    /** Tells the other occupants' typing listeners, on the main looper, that the sender typed or stopped. */
    public void sendTyping(final String dialogId, Integer boundUser, final boolean typing)
            throws SmackException.NotConnectedException {
        final int sender = senderOf(boundUser);
        post(new Runnable() {
            @Override
            public void run() {
                List<Object> receivers;
                synchronized (LocalStore.this) {
                    DialogRec rec = dialogs.get(dialogId);
                    if (rec == null || !rec.occupants.contains(sender)) {
                        return;
                    }
                    receivers = listenersOf(typingRegs, dialogId, sender, false);
                }
                for (Object listener : receivers) {
                    if (typing) {
                        ((QBChatDialogTypingListener) listener).processUserIsTyping(dialogId, sender);
                    } else {
                        ((QBChatDialogTypingListener) listener).processUserStopTyping(dialogId, sender);
                    }
                }
            }
        });
    }

    private static int senderOf(Integer boundUser) throws SmackException.NotConnectedException {
        Integer current = chatUserId();
        Integer sender = boundUser != null ? boundUser : current;
        if (current == null || sender == null) {
            throw new SmackException.NotConnectedException("the chat is not logged in");
        }
        return sender;
    }

    /** Listeners of the dialog owned by the user (own == true) or by another occupant (own == false). */
    private List<Object> listenersOf(List<Reg> regs, String dialogId, int user, boolean own) {
        DialogRec rec = dialogs.get(dialogId);
        Integer current = chatUserId();
        List<Object> result = new ArrayList<>();
        for (Reg reg : regs) {
            Integer owner = reg.owner != null ? reg.owner : current;
            if (owner == null || !Objects.equals(reg.dialogId, dialogId)) {
                continue;
            }
            if (own ? owner == user : owner != user && rec != null && rec.occupants.contains(owner)) {
                result.add(reg.listener);
            }
        }
        return result;
    }

    // ---- helpers ----

    private static <T> List<T> slice(List<T> list, int skip, int limit) {
        if (skip >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(skip, Math.min(list.size(), skip + limit)));
    }

    private static List<Integer> withoutNulls(Collection<Integer> ids) {
        List<Integer> result = new ArrayList<>();
        if (ids != null) {
            for (Integer id : ids) {
                if (id != null) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
