/*
 * View callbacks for a finished privacy update and a finished account reactivation, added to those
 * of LoadingView.
 */
package com.jallerio.profile.presenter;

import com.jallerio.mvp.network.RequestPresenter;

public interface ProfileEditView extends RequestPresenter.LoadingView {

    void onPrivacyUpdated(boolean status);

    void onReactivated();
}
