/*
 * Handles the server's reply to a language change sent by SettingsPresenter.changeLanguage2. On
 * HTTP 200 it writes the chosen language code and display name into the cached UserInfo from
 * SessionManager and saves it. A 401 goes to the view's onUnauthorized. Any other status, or a
 * transport failure, shows a snackbar whose action sends the same request again through the
 * presenter. The fields stay package-visible so the retry listeners can read them.
 */
package com.jallerio.certificates;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.models.user_info.UserInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LanguageCallback implements Callback<ResponseBody> {
    final SettingsPresenter presenter;
    final CertificateView view;
    final Context context;
    /**
     * Index the user picked. 0, 1 and 2 map to "en", "ar" and "es", and the same index picks the
     * display name from R.array.languages, so the array's order must match this mapping and the
     * one in changeLanguage2. Any other index leaves the settings unchanged but still saves them.
     */
    final int selected;

    LanguageCallback(SettingsPresenter presenter, CertificateView view, Context context, int selected) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.selected = selected;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        view.hideLoading();

        if (response.code() == 200) {
            String[] languages = context.getResources().getStringArray(R.array.languages);
            UserInfo userInfo = SessionManager.getInstance().loadUserInfo();

            switch (selected) {
                case 0:
                    userInfo.settings.prefferedLanguage = "en";
                    userInfo.settings.prefferedLanguageName = languages[0];
                    break;

                case 1:
                    userInfo.settings.prefferedLanguage = "ar";
                    userInfo.settings.prefferedLanguageName = languages[1];
                    break;

                case 2:
                    userInfo.settings.prefferedLanguage = "es";
                    userInfo.settings.prefferedLanguageName = languages[2];
                    break;
            }

            SessionManager.getInstance().saveUserInfoWithDefaults(userInfo);

            view.showError();
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.hideLoading();
            view.hideCertificateList();

            ResponseBody errors = response.errorBody();
            // Stays empty if reading the error body throws, so the snackbar then shows an empty
            // message.
            String errorMsg = "";
            try {
                errorMsg = errors.string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            view.showSnackbar(errorMsg,
                    new LanguageRetryFirst(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_general_error),
                new LanguageRetrySecond(this));
    }
}
