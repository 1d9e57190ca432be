// Stand-in for the QuickBlox SDK class TaskEntitySignUpSignIn: signs a user up if new, then signs in only when nobody or that user is signed in.
package com.quickblox.users.task;

import android.os.Bundle;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

public class TaskEntitySignUpSignIn extends LocalQuery<QBUser> {

    private final QBUser user;

    public TaskEntitySignUpSignIn(QBUser user) {
        this.user = user;
    }

    @Override
    protected QBUser run(Bundle params) throws QBResponseException {
        return LocalStore.get().signUpSignIn(user);
    }
}
