/*
 * Shows incoming Firebase Cloud Messaging pushes as system notifications and registers the
 * device's push token with the app's server. A token reaches registerDevice from requestToken,
 * which an activity calls, or from onNewToken. It is saved in SessionManager first, then posted
 * with the user's email and an installation id. Every registration outcome is sent as an
 * in-process "registrationComplete" broadcast with a boolean "status" extra. onMessageReceived
 * takes the text from either the notification or the data payload and hands it to
 * showNotification. That method picks a large icon by category and makes a tap open SplashActivity
 * with the redirection URL.
 */
package com.jallerio.fcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.push_notification.Installation;
import com.jallerio.domain.models.push_notification.RegisterRequestModel;
import com.jallerio.presention.ui.activities.SplashActivity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String logTag = MyFirebaseMessagingService.class.getSimpleName();
    // Starts from the time cut to int, so ids stay apart from those of an earlier run.
    private static final AtomicInteger lastNotificationId = new AtomicInteger((int) System.currentTimeMillis());

    /**
     * Sends registration status to the application.
     *
     * @param status true if success, false otherwise
     */
    private void sendRegistrationStatus(boolean status) {
        // Listeners must register for this exact action string and read the boolean "status"
        // extra. LocalBroadcastManager delivers it only inside this app's process.
        Intent intent = new Intent("registrationComplete");
        intent.putExtra("status", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends notification
     *
     * @param message Message to be shown
     *
     * @param category Category used to pick the large icon
     */
    private void showNotification(String message, String category, String redirectionUrl) {
        // If SplashActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a new copy.
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        resultIntent.putExtra("FCM", "value");
        // A null or empty URL becomes the literal "empty", so the extra is always a non-null
        // string. A notification-payload message passes null and yields "empty".
        resultIntent.putExtra("redirectionURL", redirectionUrl != null && !redirectionUrl.isEmpty() ? redirectionUrl : "empty");

        // Each notification has its own id, used as the request code too, so every one keeps its
        // own extras.
        int notificationId = lastNotificationId.incrementAndGet();
        // ONE_SHOT lets the intent fire only once. IMMUTABLE stops whoever sends it from changing
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationId /* Request code */,
                resultIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        Bitmap icon;

        // Notification-payload messages always pass a null category, so they always get the
        // launcher icon.
        if (category == null) {
            icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        } else {
            // Matching is exact and case-sensitive. For example "Session" gets the courses icon,
            // while "session" or any unknown title falls to the launcher icon.
            switch (category) {
                case "Community":
                case "Spaces":
                case "Post":
                case "Comment":
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_community);
                    break;
                case "Activities":
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_activities);
                    break;
                case "Awards":
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_awards);
                    break;
                case "MyCourses":
                case "Session":
                case "Material":
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_courses);
                    break;
                case "Event":
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_event);
                    break;
                default:
                    icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id "channel_1" must match the channel created below. Otherwise the
        // notification is dropped on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_1")
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setSmallIcon(R.drawable.push_notification_small)
                .setColor(Color.parseColor("#53B254"))
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(1)
                .setDefaults(6)
                .setContentIntent(pendingIntent);

        NotificationManager notif_manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. The channel is created again on every message. For an
        // id that already exists, Android keeps the user's settings, so changing lights or
        // vibration here will not affect installs that already have the channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_1",
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);

            notif_manager.createNotificationChannel(notificationChannel);
        }

        // Each message gets its own notification instead of replacing the previous one.
        notif_manager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Registers the device on the server
     *
     * @param token Device token
     */
    private void registerDevice(final String token) {
        // This assumes a cached user with basic profile info. A missing one throws here.
        String userEmail = SessionManager.getCachedUserInfo().basicProfileInfo.email;
        String deviceUuid = SessionManager.getInstance().getDeviceUuid();

        // The UUID is stored only after a 200 reply. Until a registration succeeds, each attempt
        // sends a fresh random installation id.
        if (deviceUuid == null)
            deviceUuid = UUID.randomUUID().toString();

        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.subscriberUsername = userEmail;

        // This final copy lets the async callback save exactly the id that was sent.
        final String installId = deviceUuid;
        Installation installation = new Installation();
        installation.installationId = installId;
        installation.pushChannel = token;
        installation.platform = 4;

        registerRequestModel.installation = installation;

        // enqueue returns at once. The outcome comes later through one of the two callbacks below.
        RetrofitProvider.getInstance(this).getPrimaryController().registerNotification("SampleTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                registerRequestModel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        sendRegistrationStatus(false);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only 200 counts as success, so a 201 or 204 reply reports false and
                        // leaves the UUID unsaved.
                        if (response.code() == 200)
                            SessionManager.getInstance().saveDeviceUuid(installId);

                        sendRegistrationStatus(response.code() == 200);
                    }
                });
    }

    /**
     * Requests the Firebase token
     */
    public void requestToken(Activity activity) {
        // Called on an instance that Android never started: it works through the app's context.
        attachBaseContext(activity.getApplicationContext());
        // getInstanceId is asynchronous. Nothing below runs until the task completes.
        Task<InstanceIdResult> result = FirebaseInstanceId.getInstance().getInstanceId();

        // Tying the success listener to the activity removes it when that activity stops. If the
        // token arrives after that, neither save nor registration happens. The failure listener is
        // not tied to the activity, so a failure after the activity stops is still reported.
        result.addOnSuccessListener(activity, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                Log.d(logTag, "Instance id token received");
                SessionManager.getInstance().saveGcmToken(instanceIdResult.getToken());

                // Unlike onNewToken, this path always registers and does not check the registered
                // flag first.
                registerDevice(token);
            }
        });

        result.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                sendRegistrationStatus(false);
            }
        });
    }

    /**
     * When the device receives the message
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The notification payload takes priority. When both payloads are present the data map is
        // ignored, and a null body shows nothing.
        if (remoteMessage.getNotification() != null) {
            String text = remoteMessage.getNotification().getBody();

            if (text != null)
                showNotification(text, null, null);
        } else if (remoteMessage.getData().size() > 0) {
            // The data map supplies the body under "message", the icon category under "title" and
            // the tap target under "redirectionURL". Without "message" nothing is shown.
            Map<String, String> data = remoteMessage.getData();
            String text = data.get("message");
            String category = data.get("title");
            String redirectionUrl = data.get("redirectionURL");

            if (text != null)
                showNotification(text, category, redirectionUrl);
        }
    }

    /**
     * When the device registers
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d(logTag, "New token received");

        // A rotated token is always saved. It is sent to the server only if the session says push
        // registration was done before, and otherwise it waits for requestToken.
        if (s != null) {
            SessionManager.getInstance().saveGcmToken(s);

            if (SessionManager.getInstance().isPushNotificationRegistered()) {
                registerDevice(s);
            }
        } else {
            sendRegistrationStatus(false);
        }
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);

        // Any upstream send error is reported to listeners as a failed registration.
        sendRegistrationStatus(false);
    }
}
