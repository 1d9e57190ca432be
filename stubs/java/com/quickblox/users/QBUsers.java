// Stand-in for the QuickBlox SDK class QBUsers: user requests (sign in, sign up, look up, update).
package com.quickblox.users;

import com.quickblox.auth.session.QuerySignIn;
import com.quickblox.auth.session.QueryUpdateUser;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.model.QBUser;
import com.quickblox.users.query.QueryGetUser;
import com.quickblox.users.query.QueryGetUsersByParameters;
import com.quickblox.users.task.TaskEntitySignUpSignIn;

import java.util.Collection;

public class QBUsers {

    public static QuerySignIn signIn(QBUser user) {
        return new QuerySignIn(user);
    }

    public static TaskEntitySignUpSignIn signUpSignInTask(QBUser user) {
        return new TaskEntitySignUpSignIn(user);
    }

    public static QueryGetUser getUserByLogin(String login) {
        return new QueryGetUser(login);
    }

    public static QueryGetUsersByParameters getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder paging) {
        return new QueryGetUsersByParameters(ids, paging);
    }

    public static QueryUpdateUser updateUser(QBUser user) {
        return new QueryUpdateUser(user);
    }
}
