/*
 * Generic callback handed one loaded item of type T per call.
 */
package com.jallerio.domain.controllers.callbacks;

public interface ItemLoadListener<T> {

    void onItemLoaded(T item);
}
