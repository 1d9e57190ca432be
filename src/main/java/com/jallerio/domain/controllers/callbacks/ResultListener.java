/*
 * Generic callback that receives one result of type T per call.
 */
package com.jallerio.domain.controllers.callbacks;

public interface ResultListener<T> {

    void onResult(T result);
}
