/*
 * Drives the settings screen's server work: changing the language, loading user info and
 * certificates, subscribing, unsubscribing and unregistering push notifications, uploading a
 * profile picture and copying it to the chat user, and clearing downloaded files. Most network
 * methods first check connectivity, then show the loading state. They build a Retrofit call from
 * the authorization header and the cached user's roleId and schoolId, and enqueue it with a
 * callback class. That class updates the view and offers a retry snackbar that calls back into
 * this presenter. Calls and tasks kept in fields can be cancelled through onDestroy.
 */
package com.jallerio.certificates;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.EditProfilePictureRequest;
import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.chat.NoOpChatCallbacks;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.mvp.network.task.BitmapEncodeTask;
import com.jallerio.mvp.network.task.StringParseTask;
import com.jallerio.util.AppUtils;
import com.jallerio.util.DataCleaner;
import com.quickblox.users.model.QBUser;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter implements RequestPresenter {
    /**
     * Log tag used by UnregisterGcmTask when it reports its result.
     */
    private static final String TAG = "com.jallerio.g.b.s.d";

    /**
     * Each field holds the most recent call or task of its kind, replacing any earlier one;
     * onDestroy cancels the ones it checks.
     */
    private Call<ResponseBody> unregisterCall;
    private Call<ResponseBody> subscribeCall;
    private Call<ResponseBody> unsubscribeCall;
    private Call<UserInfo> userInfoCall;
    private Call<CertificateResponse> certificatesCall;

    private BitmapEncodeTask uploadBitmapTask;
    private StringParseTask uploadStringTask;

    /**
     * With no network it hides loading and shows a snackbar whose action runs this method again
     * with the same arguments, returning before any request. Otherwise it maps the index to a code
     * (0 "en", 1 "ar", 2 "es", and any other index keeps the default "en"), shows loading and
     * enqueues the request. LanguageCallback stores the choice in the session only after a 200.
     */
    public void changeLanguage2(final Context context, final int selected, final CertificateView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection),   new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeLanguage2(context, selected, view);
                }
            });
            return;
        }

        String preferedLanguage = "en";
        switch (selected) {
            case 0: preferedLanguage = "en"; break;
            case 1: preferedLanguage = "ar"; break;
            case 2: preferedLanguage = "es"; break;
        }

        view.showLoading();

        // getCachedUserInfo() is dereferenced for roleId and schoolId, so cached user info must
        // exist when this runs; the same holds in the other request builders below.
        Call<ResponseBody> call = RetrofitProvider.getInstance(context).getPrimaryController().changeLanguage("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                preferedLanguage);

        call.enqueue(new LanguageCallback(this, view, context, selected));
    }

    /**
     * Empties the app-specific external Downloads directory and keeps the directory itself.
     * DataCleaner.clear() runs only if that succeeds, and the certificate list is shown only if
     * both succeed. An exception from either step skips the list and calls
     * view.onDownloadStarted() instead.
     */
    public void clearDownloads(Context context, CertificateView view) {
        File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        try {
            FileUtils.cleanDirectory(downloadsDir);
            DataCleaner.clear();
            view.showCertificateList();
        } catch (Exception e) {
            view.onDownloadStarted();
        }
    }

    /**
     * Encodes the bitmap on a BitmapEncodeTask. UploadBitmapListener passes the resulting string
     * to editProfilePicture2, or on error offers a snackbar that repeats this whole method.
     */
    public void uploadProfileBitmap(final Context context, final Bitmap path, final CertificateView view) {
        view.showLoading();

        uploadBitmapTask = new BitmapEncodeTask(new UploadBitmapListener(this, context, view, path));
        uploadBitmapTask.execute(path);
    }

    /**
     * An empty path skips parsing and sends an empty image string straight to editProfilePicture2.
     * Otherwise a StringParseTask turns the path into the string that UploadStringListener
     * uploads. A null path throws at isEmpty().
     */
    public void uploadProfileImagePath(final Context context, final String path, final CertificateView view) {
        view.showLoading();

        if (path.isEmpty()) {
            editProfilePicture2(context, "", view);
            return;
        }

        uploadStringTask = new StringParseTask(new UploadStringListener(this, context, view, path));
        uploadStringTask.execute(path);
    }

    /**
     * Fetches certificates without a connectivity check and without showing loading itself; every
     * response hides loading. A 2xx body goes to onCertificateLoaded. Every other status, 401
     * included, and any transport failure show a snackbar that calls this method again.
     */
    public void getUserCertificates2(final Context context, final CertificateView view) {
        certificatesCall = RetrofitProvider.getInstance(context).getPrimaryController().getUserCertificates("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId);

        certificatesCall.enqueue(new Callback<CertificateResponse>() {
            @Override
            public void onResponse(Call<CertificateResponse> call, Response<CertificateResponse> response) {
                view.hideLoading();

                if (response.isSuccessful()) {
                    view.onCertificateLoaded(response.body());
                } else {
                    view.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getUserCertificates2(context, view);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<CertificateResponse> call, Throwable t) {
                view.hideLoading();
                view.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getUserCertificates2(context, view);
                            }
                        });
            }
        });
    }

    /**
     * Chooses the endpoint from the cache. With no cached user info, or no schoolId, it requests
     * plain user info with only the authorization header. Otherwise it asks for the
     * school-specific record using the cached roleId and schoolId. UserInfoCallback saves the
     * result.
     */
    public void getUserInfo2(final Context context, final CertificateView view) {
        if (SessionManager.getCachedUserInfo() == null || SessionManager.getCachedUserInfo().schoolId == null) {
            userInfoCall = RetrofitProvider.getInstance(context).getPrimaryController().getUserInfo("WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader());
        } else {
            userInfoCall = RetrofitProvider.getInstance(context).getPrimaryController().getUserInfoSchool("WinjigoTrainee",
                    SessionManager.getInstance().getAuthorizationHeader(),
                    SessionManager.getCachedUserInfo().roleId,
                    SessionManager.getCachedUserInfo().schoolId);
        }

        userInfoCall.enqueue(new UserInfoCallback(this, view, context));
    }

    /**
     * Registers for push notifications behind the same offline guard as the other methods.
     * SubscribeCallback marks the session as registered on a 200 or 204.
     */
    public void subscribeNotification2(final Context context, final CertificateView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection),   new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribeNotification2(context, view);
                }
            });
            return;
        }

        view.showLoading();

        subscribeCall = RetrofitProvider.getInstance(context).getPrimaryController().subscribeNotification("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId);

        subscribeCall.enqueue(new SubscribeCallback(this, view, context));
    }

    /**
     * Same offline guard and parameters as subscribeNotification2; UnsubscribeCallback clears the
     * session's registered flag on a 200 or 204.
     */
    public void unsubscribeNotification(final Context context, final CertificateView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection),   new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unsubscribeNotification(context, view);
                }
            });
            return;
        }

        view.showLoading();

        unsubscribeCall = RetrofitProvider.getInstance(context).getPrimaryController().unSubscribeNotification("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId);

        unsubscribeCall.enqueue(new UnsubscribeCallback(this, view, context));
    }

    /**
     * Unregisters in two stages: a server request, then UnregisterGcmTask deletes the local
     * Firebase instance id and, if that works, clears the session. Both stages are behind the
     * offline guard.
     */
    public void unregisterNotification2(final Context context, final CertificateView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unregisterNotification2(context, view);
                }
            });
            return;
        }

        view.showLoading();

        // Without a stored device id there is nothing to unregister on the server
        String gcmId = SessionManager.getInstance().getDeviceUuid();
        // A null id goes straight to the local Firebase step that UnregisterCallback otherwise
        // starts after a 200 response.
        if (gcmId == null) {
            new UnregisterGcmTask(context, view).execute();
            return;
        }

        unregisterCall = RetrofitProvider.getInstance(context).getPrimaryController().unregisterNotification("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                SessionManager.getInstance().getDeviceUuid());

        unregisterCall.enqueue(new UnregisterCallback(this, view, context));
    }

    /**
     * Sends imageBase64 as the image data under the fixed name "profile.jpg". An empty string is
     * sent as is, which is how uploadProfileImagePath passes an empty path. Loading is shown only
     * after the offline guard. ProfilePictureCallback keeps imageBase64 so its retries send
     * identical data.
     */
    public void editProfilePicture2(final Context context, final String imageBase64, final CertificateView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editProfilePicture2(context, imageBase64, view);
                        }
                    });
            return;
        }

        EditProfilePictureRequest profilePictureRequest = new EditProfilePictureRequest();
        profilePictureRequest.imageName = "profile.jpg";
        profilePictureRequest.imageBase64Representation = imageBase64;

        view.showLoading();

        Call<UserInfo> call = RetrofitProvider.getInstance(context).getPrimaryController().editProfilePicture("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                profilePictureRequest);

        call.enqueue(new ProfilePictureCallback(this, context, view, imageBase64));
    }

    /**
     * Puts the new picture URL into the chat user's custom data as a JSON object with the single
     * key ProfilePictureUrl, replacing any custom data string set before. With no chat user in
     * ChatSessionManager it only ends the loading and progress states. UserUpdateCallback handles
     * the outcome and can retry with the same URL.
     */
    public void updateChatProfilePicture(final Context context, final String url, final CertificateView view) {
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateChatProfilePicture(context, url, view);
                        }
                    });
            return;
        }

        QBUser user = ChatSessionManager.getInstance().getUser();
        if (user == null) {
            view.hideLoading();
            view.hideProgress();
            return;
        }

        // The current password is copied into the old-password field of the user object before it
        // is sent for update.
        user.setOldPassword(user.getPassword());

        JSONObject jsonObject = new JSONObject();

        // JSONObject.put throws only for a null key or a non-finite number, neither of which can
        // occur with this key and a String value.
        try {
            jsonObject.put("ProfilePictureUrl", url);
        } catch (JSONException e) {/* ignore */}

        user.setCustomData(jsonObject.toString());

        view.showLoading();

        NoOpChatCallbacks.getInstance().updateUser(user, new UserUpdateCallback(this, view, context, url));
    }

    /**
     * Cancels each stored call or task that has been started; AsyncTask.cancel(true) may interrupt
     * a task that is already running.
     */
    @Override
    public void onDestroy() {
        if (unregisterCall != null) { unregisterCall.cancel(); }
        if (subscribeCall != null) { subscribeCall.cancel(); }
        if (unsubscribeCall != null) { unsubscribeCall.cancel(); }
        if (userInfoCall != null) { userInfoCall.cancel(); }

        if (uploadBitmapTask != null) { uploadBitmapTask.cancel(true); }
        if (uploadStringTask != null) { uploadStringTask.cancel(true); }
    }

    /**
     * Deletes the Firebase instance id on a background thread, since deleteInstanceId blocks, and
     * reports whether that worked. On true the session is cleared and the view shows its empty
     * state. An IOException gives false and a snackbar whose action starts a new task, because an
     * AsyncTask instance can execute only once.
     */
    class UnregisterGcmTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private CertificateView view;

        public UnregisterGcmTask(Context context, CertificateView view) {
            this.context = context;
            this.view = view;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
                return true;
            } catch (IOException ex) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.i(TAG, "GCM unregister: " + result);

            view.hideLoading();

            if (result) {
                SessionManager.getInstance().clearSession();
                view.showEmptyState();
            } else {
                view.showSnackbar(context.getString(R.string.msg_general_error),  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UnregisterGcmTask(context, view).execute();
                    }
                });
            }
        }
    }
}
