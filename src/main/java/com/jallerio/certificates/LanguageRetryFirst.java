/*
 * Snackbar action for a language response that is neither 200 nor 401; clicking runs
 * changeLanguage2 again with the stored context, selection and view.
 */
package com.jallerio.certificates;

import android.view.View;

class LanguageRetryFirst implements View.OnClickListener {
    final LanguageCallback callback;

    LanguageRetryFirst(LanguageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.changeLanguage2(callback.context, callback.selected, callback.view);
    }
}
