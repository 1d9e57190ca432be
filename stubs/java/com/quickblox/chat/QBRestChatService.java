// Stand-in for the QuickBlox SDK class QBRestChatService: REST requests on dialogs and their history.
package com.quickblox.chat;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.query.QueryCreateDialog;
import com.quickblox.chat.query.QueryGetDialog;
import com.quickblox.chat.query.QueryGetDialogs;
import com.quickblox.chat.query.QueryGetMessages;
import com.quickblox.chat.query.QueryUpdateMessages;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBRequestGetBuilder;

public class QBRestChatService {

    public static QueryCreateDialog createChatDialog(QBChatDialog dialog) {
        return new QueryCreateDialog(dialog);
    }

    public static QueryGetDialog getChatDialogById(String dialogId) {
        return new QueryGetDialog(dialogId);
    }

    /** A null type lists dialogs of every type. */
    public static QueryGetDialogs getChatDialogs(QBDialogType type, QBRequestGetBuilder builder) {
        return new QueryGetDialogs(type, builder);
    }

    public static QueryGetMessages getDialogMessages(QBChatDialog dialog, QBMessageGetBuilder builder) {
        return new QueryGetMessages(dialog, builder);
    }

    /** Null message ids mark the whole dialog read. */
    public static QueryUpdateMessages markMessagesAsRead(String dialogId, StringifyArrayList<String> messageIds) {
        return new QueryUpdateMessages(dialogId, messageIds);
    }
}
