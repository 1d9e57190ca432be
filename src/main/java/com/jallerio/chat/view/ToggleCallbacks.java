/*
 * Toggle view contract with changed, done and reset states, a loading dialog and a login prompt.
 */
package com.jallerio.chat.view;

public interface ToggleCallbacks extends SnackbarHost {

    void onToggleChanged(boolean isChecked);

    void onToggleDone(boolean isChecked);

    void onToggleReset();

    void showLoadingDialog();

    void promptLogin();

    void dismissLoadingDialog();
}
