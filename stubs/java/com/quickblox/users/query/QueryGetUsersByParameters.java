// Stand-in for the QuickBlox SDK class QueryGetUsersByParameters: gets a page of users by their ids.
package com.quickblox.users.query;

import android.os.Bundle;
import com.quickblox.core.LocalQuery;
import com.quickblox.core.LocalStore;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.model.QBUser;
import java.util.ArrayList;
import java.util.Collection;

public class QueryGetUsersByParameters extends LocalQuery<ArrayList<QBUser>> {

    private final Collection<Integer> ids;
    private final QBPagedRequestBuilder paging;

    public QueryGetUsersByParameters(Collection<Integer> ids, QBPagedRequestBuilder paging) {
        this.ids = ids;
        this.paging = paging;
    }

    @Override
    protected ArrayList<QBUser> run(Bundle params) throws QBResponseException {
        // Served from LocalStore rather than by the request to the QuickBlox REST API that the SDK
        // makes.
        return LocalStore.get().getUsersByIds(ids, paging, params);
    }
}
