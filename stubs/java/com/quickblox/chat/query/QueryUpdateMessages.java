// Stand-in for the QuickBlox SDK class QueryUpdateMessages: marks a dialog's messages read.
package com.quickblox.chat.query;

import android.os.Bundle;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import java.util.Collection;

public class QueryUpdateMessages extends LocalQuery<Void> {

    private final String dialogId;
    private final Collection<String> messageIds;

    public QueryUpdateMessages(String dialogId, Collection<String> messageIds) {
        this.dialogId = dialogId;
        this.messageIds = messageIds;
    }

    /**
     * Here LocalStore marks them read; the SDK sends an HTTP request.
     */
    @Override
    protected Void run(Bundle params) throws QBResponseException {
        LocalStore.get().markRead(dialogId, messageIds);
        return null;
    }
}
