// Stand-in for the QuickBlox SDK class QuerySignIn: signs a user in (REST session).
package com.quickblox.auth.session;

import android.os.Bundle;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

public class QuerySignIn extends LocalQuery<QBUser> {

    private final QBUser user;

    public QuerySignIn(QBUser user) {
        this.user = user;
    }

    @Override
    protected QBUser run(Bundle params) throws QBResponseException {
        return LocalStore.get().signIn(user);
    }
}
