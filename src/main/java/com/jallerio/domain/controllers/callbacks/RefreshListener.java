/*
 * Callback with a single argument-less method, onRefresh.
 */
package com.jallerio.domain.controllers.callbacks;

public interface RefreshListener {

    void onRefresh();
}
