// Stand-in for the QuickBlox SDK class QueryGetDialogs: lists the signed-in user's dialogs.
package com.quickblox.chat.query;

import android.os.Bundle;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import java.util.ArrayList;

public class QueryGetDialogs extends LocalQuery<ArrayList<QBChatDialog>> {

    private final QBDialogType type;
    private final QBRequestGetBuilder builder;

    public QueryGetDialogs(QBDialogType type, QBRequestGetBuilder builder) {
        this.type = type;
        this.builder = builder;
    }

    /**
     * Here LocalStore answers, with params; the SDK sends an HTTP request.
     */
    @Override
    protected ArrayList<QBChatDialog> run(Bundle params) throws QBResponseException {
        return LocalStore.get().getDialogs(type, builder, params);
    }
}
