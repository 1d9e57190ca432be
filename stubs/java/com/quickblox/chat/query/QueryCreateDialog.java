// Stand-in for the QuickBlox SDK class QueryCreateDialog: creates a dialog, or returns the existing private one.
package com.quickblox.chat.query;

import android.os.Bundle;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;

public class QueryCreateDialog extends LocalQuery<QBChatDialog> {

    private final QBChatDialog dialog;

    public QueryCreateDialog(QBChatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected QBChatDialog run(Bundle params) throws QBResponseException {
        return LocalStore.get().createDialog(dialog);
    }
}
