/*
 * Single-method contract for showing a message with a click listener attached.
 */
package com.jallerio.chat.view;

import android.view.View;

public interface SnackbarHost {
    void showSnackbar(String e, View.OnClickListener listener);
}
