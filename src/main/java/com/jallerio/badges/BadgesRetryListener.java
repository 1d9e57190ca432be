/*
 * Retry action shown after a badges response that was neither 200 nor 401; a click reloads the
 * same user's badges.
 */
package com.jallerio.badges;

import android.view.View;

class BadgesRetryListener implements View.OnClickListener { final BadgesCallback callback;
    BadgesRetryListener(BadgesCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.presenter.loadBadges(callback.context, callback.id, callback.view);
    }
}
