/*
 * Snackbar action for a badges request that failed in transport; a click restarts loading with the
 * callback's presenter, context, user id and view.
 */
package com.jallerio.badges;

import android.view.View;

class BadgesErrorRetryListener implements View.OnClickListener { final BadgesCallback callback;
    BadgesErrorRetryListener(BadgesCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.presenter.loadBadges(callback.context, callback.id, callback.view);
    }
}
