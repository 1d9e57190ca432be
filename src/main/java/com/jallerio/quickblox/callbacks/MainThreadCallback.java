package com.jallerio.quickblox.callbacks;

import com.quickblox.core.QBEntityCallback;

/**
 * Callback that wraps a callback of the same type and delivers
 * errors to it on the main thread.
 */

public class MainThreadCallback<T> extends BaseMainThreadCallback<T, T> {

    /**
     * Data and Return are the same type, so a success result could be passed straight through,
     * though the base class drops it.
     */
    public MainThreadCallback(QBEntityCallback<T> delegate) {
        super(delegate);
    }
}
