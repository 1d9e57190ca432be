/*
 * Callback with a single no-argument method that signals a list has changed.
 */
package com.jallerio.chat.listeners;

public interface ListUpdateListener {
    void onListUpdated();
}
