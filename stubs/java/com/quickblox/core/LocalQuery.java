// Stand-in for the QuickBlox SDK request machinery: a request answered by the in-memory LocalStore.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

/**
 * Base of the stand-in queries and tasks. perform() answers at once on the calling thread;
 * performAsync() answers on the main looper, computing the result when the posted task runs;
 * cancel() drops an answer not yet delivered.
 */
public abstract class LocalQuery<T> {

    private volatile boolean cancelled;

    /** Computes the answer from the store; may put paging details into params. */
    protected abstract T run(Bundle params) throws QBResponseException;

    public T perform() throws QBResponseException {
        return run(new Bundle());
    }

    public void performAsync(final QBEntityCallback<T> callback) {
        // The store is queried on the main looper itself, unlike the SDK, which runs the request
        // off the main thread and only calls back on it.
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                Bundle params = new Bundle();
                T result;
                try {
                    result = LocalQuery.this.run(params);
                } catch (QBResponseException e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(result, params);
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
