/*
 * Receives a background task's result: a Base64 string or an error.
 */
package com.jallerio.mvp.network.task;

public interface ResultListener {
    void onSuccess(String result);
    void onError();
}
