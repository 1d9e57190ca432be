// Stand-in for the QuickBlox SDK class QBEntityCallback: receives a request's result or error.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {

    void onSuccess(T result, Bundle params);

    void onError(QBResponseException error);
}
