package com.jallerio.quickblox.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * Base callback that forwards errors of a request with result type [Data]
 * to a wrapped callback of type [Return] on the main thread.
 */
public class BaseMainThreadCallback<Data, Return> implements QBEntityCallback<Data> {

    /**
     * One handler shared by every instance; posting to it runs the delegate on the main looper
     * whatever thread reported the error.
     */
    protected final static Handler mainHandler = new Handler(Looper.getMainLooper());
    protected QBEntityCallback<Return> delegate;

    public BaseMainThreadCallback(QBEntityCallback<Return> delegate) {
        this.delegate = delegate;
    }

    protected void postError(final QBResponseException errors) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Delegate is not null-checked; a null delegate throws on the main thread, not the
                // caller's.
                delegate.onError(errors);
            }
        });
    }

    @Override
    public void onSuccess(Data data, Bundle bundle) {
        // Success results are not forwarded by this base class
    }

    @Override
    public void onError(QBResponseException errors) {
        // Errors are always re-posted, never delivered synchronously, even when already on the
        // main thread.
        postError(errors);
    }
}
