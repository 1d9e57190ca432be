/*
 * Static helpers for QuickBlox chat dialogs: building one from selected users, picking a display
 * name and gathering user ids. They read the signed-in user from ChatSessionManager and cached
 * users from SyncScheduler. Names therefore resolve to users only after that cache has been
 * filled.
 */
package com.jallerio.util.chat;

import android.text.TextUtils;

import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.chat.dialogs.cache.SyncScheduler;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.model.QBEntity;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Changes the caller's list: when it holds exactly two users, the current user is removed, so
     * [me, bob] becomes [bob]; lists of other sizes are passed on unchanged.
     */
    public static QBChatDialog createDialog(List<QBUser> selectedUsers) {
        if (isTwoUserChat(selectedUsers)) {
            selectedUsers.remove(ChatSessionManager.getInstance().getUser());
        }
        return com.quickblox.chat.utils.DialogUtils.buildDialog(selectedUsers.toArray(new QBUser[selectedUsers.size()]));
    }

    public static String getDialogName(QBChatDialog chatDialog) {
        if (chatDialog.getType().equals(QBDialogType.GROUP)) {
            return chatDialog.getName();
        }
        Integer opponentId = getOpponentId(chatDialog);
        QBUser user = SyncScheduler.getInstance().getUser(opponentId);
        if (user!= null) {
            return TextUtils.isEmpty(user.getFullName()) ? user.getLogin() : user.getFullName();
        } else {
            return chatDialog.getName();
        }
    }

    /**
     * Adds every occupant plus the last sender of each dialog, without removing duplicates.
     */
    public static List<Integer> collectOccupantIds(List<QBChatDialog> dialogs) {
        List<Integer> userIds = new ArrayList<>();
        for (QBChatDialog dialog : dialogs) {
            userIds.addAll(dialog.getOccupants());
            userIds.add(dialog.getLastMessageUserId());
        }
        return userIds;
    }

    public static List<Integer> parseUserIds(String userIds) {
        List<Integer> ids = new ArrayList<>();
        // Input "3,7" gives [3, 7]; a part with spaces, such as " 7", makes Integer.valueOf throw
        // NumberFormatException.
        String[] splited = userIds.split(",");
        for (String id : splited) {
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    /**
     * Returns the first occupant whose id differs from the signed-in user's, so occupants [5, 9]
     * with own id 5 give 9. Returns -1 when no user is signed in or when every occupant is that
     * user.
     */
    public static Integer getOpponentId(QBChatDialog dialog) {
        Integer opponentId = -1;
        QBEntity user = ChatSessionManager.getInstance().getUser();
        if (user==null){
            return opponentId;
        }
        Integer myId = user.getId();

        for (Integer occupantId : dialog.getOccupants()) {
            if (! occupantId.equals(myId)) {
                opponentId = occupantId;
                break;
            }
        }

        return opponentId;
    }

    private static boolean isTwoUserChat(List<QBUser> selectedUsers) {
        return selectedUsers.size() == 2;
    }
}
