/*
 * Snackbar action for a transport failure of the language call; clicking runs changeLanguage2
 * again with the same selection, context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class LanguageRetrySecond implements View.OnClickListener {
    final LanguageCallback callback;

    LanguageRetrySecond(LanguageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.changeLanguage2(callback.context, callback.selected, callback.view);
    }
}
