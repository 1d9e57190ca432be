package com.jallerio.g.b.login;

import com.jallerio.mvp.network.RequestPresenter;

/**
 * Results of a login. onUnauthorized means the server refused the credentials; onDataLoaded
 * carries the signed-in user's info.
 */
public interface LoginView extends RequestPresenter.LoadingView {

    /**
     * The user's licence has expired.
     */
    void onFeedRefresh();

    /**
     * The user has turned the privacy policy down, so the policy screen comes next.
     */
    void onFeedError();
}
