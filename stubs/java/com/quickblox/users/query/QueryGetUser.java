// Stand-in for the QuickBlox SDK class QueryGetUser: gets one user by login (404 when unknown).
package com.quickblox.users.query;

import android.os.Bundle;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

public class QueryGetUser extends LocalQuery<QBUser> {

    private final String login;

    public QueryGetUser(String login) {
        this.login = login;
    }

    @Override
    protected QBUser run(Bundle params) throws QBResponseException {
        // Reads the user from LocalStore, where the SDK asks the QuickBlox server.
        return LocalStore.get().getUserByLogin(login);
    }
}
