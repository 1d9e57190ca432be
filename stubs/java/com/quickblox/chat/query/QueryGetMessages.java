// Stand-in for the QuickBlox SDK class QueryGetMessages: gets a page of a dialog's history.
package com.quickblox.chat.query;

import android.os.Bundle;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import java.util.ArrayList;

public class QueryGetMessages extends LocalQuery<ArrayList<QBChatMessage>> {

    private final QBChatDialog dialog;
    private final QBMessageGetBuilder builder;

    public QueryGetMessages(QBChatDialog dialog, QBMessageGetBuilder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    /**
     * Here LocalStore answers, with params; the SDK sends an HTTP request.
     */
    @Override
    protected ArrayList<QBChatMessage> run(Bundle params) throws QBResponseException {
        return LocalStore.get().getMessages(dialog, builder, params);
    }
}
