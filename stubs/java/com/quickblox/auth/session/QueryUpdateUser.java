// Stand-in for the QuickBlox SDK class QueryUpdateUser: updates the signed-in user.
package com.quickblox.auth.session;

import android.os.Bundle;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

public class QueryUpdateUser extends LocalQuery<QBUser> {

    private final QBUser user;

    public QueryUpdateUser(QBUser user) {
        this.user = user;
    }

    /**
     * Here LocalStore answers; the SDK sends an HTTP request.
     */
    @Override
    protected QBUser run(Bundle params) throws QBResponseException {
        return LocalStore.get().updateUser(user);
    }
}
