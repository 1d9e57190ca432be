/*
 * Drives the notification and announcement screens, the counts alarm and the push messaging
 * service under Robolectric against the test backend, checking both what the screens show and what
 * the backend records. Each test signs a user in through the AppTest helpers, starts a screen,
 * then asserts with waitFor until the asynchronous network work has landed. fireCountsAlarm and
 * count link the two sides: the first replays the scheduled counts broadcast by hand, and the
 * second reads a counter endpoint directly so a test can tell whether the app has already marked
 * items seen. The default EventBus and the shadowed system managers are shared by all the steps of
 * a test.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.interactors.events.IntegerEvent;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.fcm.MyFirebaseMessagingService;
import com.jallerio.notifications.NotificationsContract;
import com.jallerio.presention.ui.activities.AnnouncementDetailsActivity;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.activities.HomeActivity;
import com.jallerio.presention.ui.activities.NotificationsActivity;
import com.jallerio.presention.ui.activities.PrivacyPolicyActivity;
import com.jallerio.presention.ui.activities.SplashActivity;
import com.learningcurve_plp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notifications and announcements, the unseen counts, and push display and open, for sara
 * (8 unseen notifications of 23 and 4 unseen announcements of 12 in school S1).
 */
public class NotificationsTest extends AppTest {

    @Test
    public void notificationsTabListsAndMarksAllSeen() throws Exception {
        signedIn("sara@school.example");
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = activity.findViewById(R.id.listNotifications);
        // Opening the list marks every notification seen on the server, so the backend's unseen
        // count must reach 0 while the first page is shown.
        assertTrue(waitFor(() -> unseenNotifications() == 0 && list.getAdapter().getItemCount() > 0));
        assertEquals("Your course Algebra Basics has a new round.", rowText(list, 0));
        // Paging: 20 first, the rest when the list scrolls.
        list.scrollBy(0, 2000);
        // 23 is the fixture total, so one 2000-pixel scroll must fetch the remaining 3 rows after
        // the first page of 20.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 23));
    }

    @Test
    public void tapOpensTheTargetOfItsKind() throws Exception {
        signedIn("sara@school.example");
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = activity.findViewById(R.id.listNotifications);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        String[] courses = {"501", "202", "501", null}; // course, plan, materials, badges
        // Each click starts exactly one activity, and getNextStartedActivity consumes it, so the
        // loop reads the intent for row i alone. Rows 0 to 2 open course details with their course
        // id; the badges row (null) opens the generic screen's badges fragment instead.
        for (int i = 0; i < courses.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (courses[i] == null) {
                assertEquals("BADGES_FRAGMENT", started.getStringExtra("GENERIC_ACTIVITY"));
            } else {
                assertEquals(CourseDetailsCatalogActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(courses[i], started.getStringExtra("COURSE_ID"));
            }
        }
    }

    @Test
    public void announcementOpensWithAttachmentsThatDownloadAndOpen() throws Exception {
        signedIn("sara@school.example");
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = activity.findViewById(R.id.listAnnouncements);
        // At least 10 rows rather than all 12: the test only needs the first one bound.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 10));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 holds announcement 12, so the list shows the highest-numbered announcement
        // first.
        AnnouncementDetailsActivity details = next(activity, AnnouncementDetailsActivity.class);
        assertEquals("Announcement 12: Timetable for the new term", text(details, R.id.textViewAnnouncementTitle));
        RecyclerView files = details.findViewById(R.id.listAttachments);
        assertEquals(2, files.getAdapter().getItemCount());

        // The first attachment is a file that is downloaded before it opens, so the test waits for
        // the view intent instead of reading it at once, then checks the saved copy under the
        // app's Download folder.
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutAttachment).performClick();
        assertTrue(waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File local = new File(details.getExternalFilesDir("Download"), "timetable.txt");
        assertTrue(Files.readString(local.toPath()).startsWith("Monday: Algebra"));

        // The second attachment is a link, so it opens directly with no download, and the started
        // intent carries its address.
        files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearLayoutAttachment).performClick();
        assertEquals("https://school.example/timetable", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void countsReachTheBadgesAndMarkSeenResetsThem() throws Exception {
        signedIn("sara@school.example");
        NotificationsActivity activity = start(NotificationsActivity.class);
        // Waiting for the server count to reach 0 makes sure the opening mark-seen has finished
        // before the alarm asks for counts, so only the announcements tab can get a badge.
        assertTrue(waitFor(() -> unseenNotifications() == 0));
        fireCountsAlarm(activity);
        TabLayout tabs = activity.findViewById(R.id.tabsUpdates);
        // Tab 1 is announcements: the alarm's counts reach it as a badge of 4, while tab 0 has
        // none because its notifications are already seen.
        assertTrue(waitFor(() -> tabs.getTabAt(1).getBadge() != null));
        assertEquals(4, tabs.getTabAt(1).getBadge().getNumber());
        assertNull(tabs.getTabAt(0).getBadge());

        // Selecting the announcements tab marks them seen, which removes the badge and drops the
        // server count to 0.
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> tabs.getTabAt(1).getBadge() == null));
        assertEquals(0, count("/api/v1/announcments/GetUnseenUserAnnouncementsCount"));
    }

    @Test
    public void homeBadgeSurvivesAFailedFetchAndA401StopsTheChecks() throws Exception {
        signedIn("omar@school.example");
        HomeActivity home = start(HomeActivity.class);
        // This user starts with unseen items, so the first alarm run sets the home badge to the
        // sum of both counts.
        fireCountsAlarm(home);
        TextView badge = home.findViewById(R.id.badgeView);
        assertTrue(waitFor(() -> "13".equals(badge.getText().toString()))); // 1 notification, 12 announcements

        // A school the user is not in: both fetches fail (403) and the badge keeps its count.
        SessionManager.getCachedUserInfo().schoolId = "S2";
        // Recorder counts the count events posted with a null value; two nulls means both counters
        // have reported a failed fetch.
        Recorder failed = new Recorder();
        EventBus.getDefault().register(failed);
        fireCountsAlarm(home);
        assertTrue(waitFor(() -> failed.nulls == 2));
        // Unregistering here keeps this subscriber off the default EventBus, so it counts no later
        // events.
        EventBus.getDefault().unregister(failed);
        assertEquals("13", badge.getText().toString());

        // An expired session: the scheduled checks are cancelled.
        TokenResponse bad = new TokenResponse();
        // An access token the backend does not know makes the next count fetch fail with 401,
        // which must cancel every scheduled alarm.
        bad.accessToken = "expired";
        bad.tokenType = "Bearer";
        SessionManager.getInstance().saveTokenResponse(bad);
        fireCountsAlarm(home);
        assertTrue(waitFor(() -> alarms().getScheduledAlarms().isEmpty()));
    }

    @Test
    public void retryOfAFailedMarkSeenMarksSeenAgain() throws Exception {
        signedIn("lina@school.example");
        SessionManager.getCachedUserInfo().schoolId = "S2"; // not lina's school: refused
        List<String> calls = new ArrayList<>();
        // Two slots because both presenters offer a retry: the first showSnackbar call fills slot
        // 0 and the second slot 1 (see recorder).
        View.OnClickListener[] retry = new View.OnClickListener[2];
        com.jallerio.announcements.AnnouncementPresenter announcements = new com.jallerio.announcements.AnnouncementPresenter();
        announcements.markAllAnnouncementsSeen(RuntimeEnvironment.getApplication(),
                recorder(com.jallerio.announcements.AnnouncementView.class, calls, retry));
        com.jallerio.notifications.NotificationsPresenter notifications = new com.jallerio.notifications.NotificationsPresenter();
        notifications.markAllNotificationsSeen(RuntimeEnvironment.getApplication(),
                recorder(NotificationsContract.NotificationsView.class, calls, retry));
        // Both mark-seen requests fail asynchronously, so the test waits for two snackbar calls;
        // by then both retry actions are stored.
        assertTrue(waitFor(() -> Collections.frequency(calls, "showSnackbar") == 2));

        // Restoring the user's own school before retrying lets the repeated mark-seen requests
        // succeed.
        SessionManager.getCachedUserInfo().schoolId = "S1";
        retry[0].onClick(null);
        retry[1].onClick(null);
        assertTrue(waitFor(() -> calls.contains("showAllSeenResult") && calls.contains("onAllNotificationsMarkedSeen")));
        // A retry must repeat only the mark-seen request and must not go on to load the unseen
        // counts.
        assertFalse(calls.contains("showUnseenCount") || calls.contains("onCounterLoaded"));
    }

    @Test
    public void pushShowsANotificationOnChannel1() {
        // The service is built and created by Robolectric, so onMessageReceived is called
        // directly, with no delivery from Firebase.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message with only a notification body and no data payload; its tap intent must carry
        // the value "empty" as redirectionURL.
        Bundle plain = new Bundle();
        plain.putString("gcm.notification.body", "Hello from the school");
        service.onMessageReceived(new RemoteMessage(plain));
        service.onMessageReceived(push("New material", "plan/courseId/202/sessionId/3002"));

        List<Notification> shown = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(2, shown.size());
        // Both notifications go to channel_1 and open the splash screen; the expected target is
        // chosen by the notification text, so the test does not depend on the order
        // getAllNotifications returns.
        for (Notification n : shown) {
            assertEquals("channel_1", n.getChannelId());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("Hello from the school".equals(n.extras.getString(Notification.EXTRA_TEXT)) ? "empty"
                    : "plan/courseId/202/sessionId/3002", tap.getStringExtra("redirectionURL"));
        }
    }

    @Test
    public void twoPushesInARowEachOpenTheirOwnTarget() throws Exception {
        signIn("sara@school.example", "Passw0rd!");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("Course", "coursedetails/courseId/501"));
        service.onMessageReceived(push("Plan", "plan/courseId/202/sessionId/3002"));
        // Two notifications posted back to back must keep separate tap intents; if the second
        // replaced the first's extras, both would open course 202.
        for (Notification shown : shadowOf(notificationManager()).getAllNotifications()) {
            String expected = "Course".equals(shown.extras.getString(Notification.EXTRA_TEXT)) ? "501" : "202";
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            // Each tap is replayed as a fresh start: splash, then privacy policy, then home, which
            // must forward the redirection to course details.
            SplashActivity splash = start(SplashActivity.class, tap);
            HomeActivity home = next(next(splash, PrivacyPolicyActivity.class), HomeActivity.class);
            Intent target = shadowOf(home).getNextStartedActivity();
            assertEquals(CourseDetailsCatalogActivity.class.getName(), target.getComponent().getClassName());
            assertEquals(expected, target.getStringExtra("COURSE_ID"));
        }
    }

    @Test
    public void newTokenRegistersAgainOnlyWhenPushIsOn() throws Exception {
        signedIn("sara@school.example");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-off");
        SessionManager.getInstance().setPushNotificationRegistered(true);
        service.onNewToken("token-on");
        assertTrue(waitFor(() -> hasInstallation("token-on")));
        // Checked only after token-on has arrived, when a registration of the earlier token would
        // already have been made.
        assertFalse(hasInstallation("token-off"));
    }

    // ---- helpers ----

    /** Counts the null counts that failed fetches post. */
    public static class Recorder {
        /**
         * Number of null-valued events seen so far; both subscriber methods add to it.
         */
        int nulls;

        @Subscribe
        public void on(CountEvent e) {
            // A null count marks a failed fetch; real counts, including 0, add nothing.
            nulls += e.getCount() == null ? 1 : 0;
        }

        @Subscribe
        public void on(IntegerEvent e) {
            nulls += e.getValue() == null ? 1 : 0;
        }
    }

    /** Signs in and keeps the user info with the selected role and school, as the login does. */
    /** A view that records the names of the calls it gets and keeps the retry actions offered. */
    private static <T> T recorder(Class<T> view, List<String> calls, View.OnClickListener[] retry) {
        // A dynamic proxy stands in for any view interface: every call is recorded by method name
        // and returns null, so it suits only interfaces whose methods return void or objects.
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("showSnackbar")) {
                // The retry listener is the second argument of showSnackbar; the first call fills
                // slot 0 and every later call slot 1, so a third call would overwrite the second.
                retry[retry[0] == null ? 0 : 1] = (View.OnClickListener) args[1];
            }
            return null;
        }));
    }

    /**
     * Builds a data-only message whose message, title and redirectionURL keys carry the text and
     * the target of the push.
     */
    private static RemoteMessage push(String message, String url) {
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("title", "MyCourses");
        data.putString("redirectionURL", url);
        return new RemoteMessage(data);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Fires the repeating alarm the screen scheduled, as Android would: its broadcast goes to the
     * receiver the manifest declares for it (Robolectric does not deliver explicit broadcasts to
     * manifest receivers itself).
     */
    static void fireCountsAlarm(android.app.Activity screen) throws Exception {
        // peekNextScheduledAlarm leaves the alarm scheduled, so the same repeating check can be
        // fired again later in a test.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("no count checks scheduled by " + screen.getClass().getSimpleName(), alarm);
        // The alarm's PendingIntent keeps the broadcast intent it wraps; that intent is resolved
        // against the manifest to find the receiver class.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // The first matching receiver is taken; an empty result would throw here, before any count
        // is fetched.
        ResolveInfo receiver = screen.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    private static int unseenNotifications() {
        return count("/api/v1/notifications/getUserUnSeenNotificationsCount");
    }

    /** A counter endpoint as the signed-in user sees it in school S1. */
    private static int count(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
            c.setRequestProperty("Authorization", SessionManager.getInstance().getAuthorizationHeader());
            c.setRequestProperty("SchoolId", "S1");
            // The body must be a bare integer such as "4"; trim drops a trailing newline, and any
            // other content makes parseInt throw.
            return Integer.parseInt(new String(c.getInputStream().readAllBytes()).trim());
        } catch (java.io.IOException e) {
            // Also covers error statuses, since getInputStream throws IOException for a 4xx or 5xx
            // response, so callers such as waitFor lambdas need no checked exception.
            throw new AssertionError(e);
        }
    }

    private static boolean hasInstallation(String token) {
        // installations is a JSON array in the backend state; each entry's pushChannel is compared
        // with the token.
        for (JsonElement e : backend.state().getAsJsonArray("installations")) {
            if (token.equals(((JsonObject) e).get("pushChannel").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String rowText(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns only rows that are laid out, so callers ask for
        // positions on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textViewNotificationMsg)).getText().toString();
    }
}
