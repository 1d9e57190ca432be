/*
 * Screen contract shared by both password flows, with one success hook for a changed password and
 * one for a newly set local password.
 */
package com.jallerio.changepass;

import com.jallerio.domain.models.change_pass.ChangePassResponse;
import com.jallerio.mvp.network.RequestPresenter;

public interface ChangePassView extends RequestPresenter.LoadingView {
    void onChangePassSuccess(ChangePassResponse changePassResponse);
    void onSetLocalPassSuccess(ChangePassResponse changePassResponse);
}
