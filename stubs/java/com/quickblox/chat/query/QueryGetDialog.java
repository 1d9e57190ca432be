// Stand-in for the QuickBlox SDK class QueryGetDialog: gets one of the signed-in user's dialogs by id.
package com.quickblox.chat.query;

import android.os.Bundle;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;

public class QueryGetDialog extends LocalQuery<QBChatDialog> {

    private final String dialogId;

    public QueryGetDialog(String dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    protected QBChatDialog run(Bundle params) throws QBResponseException {
        return LocalStore.get().getDialog(dialogId);
    }
}
