/*
 * Sends two password requests: changing from an old password, and setting a local password. Each
 * request first checks connectivity. When offline, it hides loading and shows a snackbar whose
 * action calls the same method again with the same arguments. Otherwise it shows loading, builds
 * the request body, attaches the session's authorization, role and school, and enqueues a callback
 * that handles the reply. Both calls are kept so that onDestroy can cancel whichever is pending.
 */
package com.jallerio.changepass;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.change_pass.ChangePassRequest;
import com.jallerio.domain.models.change_pass.ChangePassResponse;
import com.jallerio.domain.models.change_pass.SetLocalPassRequest;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.AppUtils;

import retrofit2.Call;

public class ChangePassPresenter implements RequestPresenter {

    /**
     * Separate fields let a change and a local-password set be pending together and be canceled
     * independently.
     */
    private Call<ChangePassResponse> changePassCall;
    private Call<ChangePassResponse> setLocalPassCall;

    public void changePassword(final Context context, String password, String newPassword, String confirmNewPassword, final ChangePassView view) {
        // The check runs before showLoading, so the offline path never shows the spinner;
        // hideLoading still clears one if it is already showing.
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePassword(context, password, newPassword, confirmNewPassword, view);
                }
            });
            return;
        }

        // The request carries the old password together with the new value and its confirmation.
        ChangePassRequest changePassRequest = new ChangePassRequest();
        changePassRequest.oldPassword = password;
        changePassRequest.newPassword = newPassword;
        changePassRequest.confirmPassword = confirmNewPassword;

        view.showLoading();
        changePassCall = RetrofitProvider.getInstance(context).getPrimaryController().changePass("WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, changePassRequest);
        changePassCall.enqueue(new ChangePassCallback(this, view, context, password, newPassword, confirmNewPassword));
    }


    public void setLocalPassword2(final Context context, String password, String confirmPassword, final ChangePassView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLocalPassword2(context, password, confirmPassword, view);
                }
            });
            return;
        }

        // This body holds only the password and its confirmation; no old password is sent.
        SetLocalPassRequest request = new SetLocalPassRequest(password, confirmPassword);
        view.showLoading();
        setLocalPassCall = RetrofitProvider.getInstance(context).getPrimaryController().setLocalPassword ("WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, request);
        setLocalPassCall.enqueue(new SetLocalPassCallback(this, view, context, password, confirmPassword));
    }

    @Override
    public void onDestroy() {
        if (changePassCall != null) {
            changePassCall.cancel();
        }
        if (setLocalPassCall != null) {
            setLocalPassCall.cancel();
        }
    }
}
