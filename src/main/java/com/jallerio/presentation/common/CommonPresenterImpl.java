/*
 * Adapts the startup configuration flow to a NavigationCallbacks view. load hands this object to a
 * SplashPresenter as its SplashView, and each result callback becomes one navigation event. Every
 * forward checks the view for null, because onDestroy clears it, so results that arrive after
 * teardown are dropped. The loading indicator callbacks are ignored.
 */
package com.jallerio.presentation.common;

import android.content.Context;
import android.view.View;

import com.jallerio.login.startup.SplashPresenter;
import com.jallerio.login.startup.SplashView;
import com.jallerio.chat.view.NavigationCallbacks;

public class CommonPresenterImpl implements CommonPresenter, SplashView {

    private Context context;
    /**
     * Created in the constructor; load passes this object to it as the callback.
     */
    private SplashPresenter interactor;
    private NavigationCallbacks view;

    public CommonPresenterImpl(NavigationCallbacks view, Context context) {
        this.view = view;
        this.context = context;
        interactor = new SplashPresenter();
    }

    @Override
    public void showLoading() {

    }

    /**
     * An unauthorized startup is reported to the view as onShown.
     */
    @Override
    public void onUnauthorized() {
        if (view != null) {
            view.onShown();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * An expired license is reported to the view as onHidden.
     */
    @Override
    public void showLicenseExpired() {
        if (view != null) {
            view.onHidden();
        }
    }

    /**
     * A privacy-policy prompt is reported to the view as onRefresh.
     */
    @Override
    public void showPrivacyPolicy() {
        if (view != null) {
            view.onRefresh();
        }
    }

    @Override
    public void load() {
        interactor.loadConfigurations(context, this);
    }

    @Override
    public void showSnackbar(String e, View.OnClickListener listener) {
        if (view != null)
            view.showSnackbar(e, listener);
    }

    /**
     * The loaded data is not passed on; the view only learns that loading has finished.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (view != null) {
            view.onLoadFinished();
        }
    }

    /**
     * Drops this presenter's reference to the view, which turns every later forward into a no-op.
     */
    @Override
    public void onDestroy() {
        view = null;
    }

    /**
     * A required update is reported to the view as onClosed.
     */
    @Override
    public void showUpdateRequired() {
        if (view != null) {
            view.onClosed();
        }
    }
}
