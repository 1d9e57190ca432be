/*
 * Minimal presenter lifecycle: load starts the work and onDestroy runs at teardown.
 */
package com.jallerio.presentation.common;

public interface CommonPresenter {
    void load();

    void onDestroy();
}
