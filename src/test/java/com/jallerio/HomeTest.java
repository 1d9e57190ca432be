/*
 * These tests drive the home activity under Robolectric. Each one signs the test user in, starts
 * splash with optional extras and follows the chain through the privacy-policy screen to
 * HomeActivity. It then inspects the tabs, the badges, the user-guide popup or the activity the
 * push redirect starts. Badge updates arrive asynchronously from events posted on the default
 * EventBus, so assertions poll with waitFor. Tests that change shared backend state (config, user
 * settings, the running server) restore it in finally so later tests start from the defaults.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.interactors.events.DialogsEvent;
import com.jallerio.domain.interactors.events.IntegerEvent;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.activities.HomeActivity;
import com.jallerio.presention.ui.activities.NotificationsReceiver;
import com.jallerio.presention.ui.activities.PrivacyPolicyActivity;
import com.jallerio.presention.ui.activities.SplashActivity;
import com.learningcurve_plp.R;
import com.quickblox.chat.model.QBChatDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * The home shell: its tabs (with and without chat, mirrored for "ar"), the badge counts, the user
 * guide and the push redirect from the splash screen (the menu's catalogue: CourseListsTest).
 */
public class HomeTest extends AppTest {

    /** Signs sara in and follows the start, with the given splash extras, to the home screen. */
    static HomeActivity home(String... extras) throws Exception {
        signIn("sara@school.example", "Passw0rd!");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Extras are read as key/value pairs: element 0 is a key, element 1 its value, and so on,
        // so callers must pass an even number of strings.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        SplashActivity splash = start(SplashActivity.class, intent);
        // Each next call takes the activity its argument started, so the order splash, then
        // privacy policy, then home must match the app's own start sequence.
        return next(next(splash, PrivacyPolicyActivity.class), HomeActivity.class);
    }

    /**
     * Titles are read from each tab's custom view, in tab order, and each is checked against the
     * adapter's page title at the same index. The only mismatch allowed is a page titled More
     * under a tab labelled Profile.
     */
    static List<String> tabTitles(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        ViewPager pager = home.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            String custom = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textViewTabTitle)).getText().toString();
            titles.add(custom);
            // The page title names the same page as the tab view (More/Profile aside).
            String page = pager.getAdapter().getPageTitle(i).toString();
            // && binds tighter than ||, so this reads as equal titles, or else the More/Profile
            // pair.
            assertTrue(page + " under " + custom, page.equals(custom) || page.equals("More") && custom.equals("Profile"));
        }
        return titles;
    }

    @Test
    public void tabsIncludeSpacesAndMessaging() throws Exception {
        HomeActivity home = home();
        // With the default config the chat is enabled, so six tabs appear and Messages sits at
        // index 4.
        assertEquals(List.of("Courses", "Catalogue", "Search", "Spaces", "Messages", "Profile"), tabTitles(home));
        TabLayout tabs = home.findViewById(R.id.tabs);
        // The messaging tab's badge sums the dialogs' unread messages.
        TextView unread = tabs.getTabAt(4).getCustomView().findViewById(R.id.badgeViewCount);
        QBChatDialog dialog = new QBChatDialog();
        dialog.setUnreadMessageCount(3);
        // The same dialog is listed twice with 3 unread each, and the badge shows 6. It therefore
        // adds up per list entry, not per distinct dialog.
        EventBus.getDefault().post(new DialogsEvent(List.of(dialog, dialog)));
        assertTrue(waitFor(() -> "6".equals(unread.getText().toString()) && unread.getVisibility() == View.VISIBLE));
        // A limit of 6 keeps up to six pages on each side of the current one, which covers every
        // page of the six-tab pager.
        assertEquals(6, ((ViewPager) home.findViewById(R.id.viewPager)).getOffscreenPageLimit());
    }

    @Test
    public void withoutChatTheMessagingTabIsLeftOutAndArabicMirrorsTheTabs() throws Exception {
        // Both changes are made on the shared backend before home(), so splash loads them. finally
        // puts them back so other tests see chat enabled and English.
        backend.setConfig("IsChatEnabled", new JsonPrimitive(false));
        JsonObject settings = backend.user("sara@school.example").getAsJsonObject("settings");
        settings.addProperty("PrefferedLanguage", "ar");
        try {
            HomeActivity home = home();
            List<String> titles = tabTitles(home);
            // Without chat the Messages tab is dropped, leaving five.
            assertEquals(5, titles.size());
            // In Arabic the order is reversed: the More view comes first and the Courses view
            // last.
            assertEquals(R.id.tab_more_id, ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).getCustomView().getId());
            assertEquals(R.id.tab_courses_id, ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(4).getCustomView().getId());
        } finally {
            backend.setConfig("IsChatEnabled", new JsonPrimitive(true));
            settings.addProperty("PrefferedLanguage", "en");
        }
    }

    /** Counts the events the receiver posts. */
    public static class Counter {
        /**
         * Payloads are stored as they arrive, nulls included, so the test can count events even
         * when every value is null.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(CountEvent e) { events.add(e.getCount()); }

        @Subscribe
        public void on(IntegerEvent e) { events.add(e.getValue()); }
    }

    @Test
    public void badgeSumsBothCountsAndKeepsThemWhenAFetchFails() throws Exception {
        HomeActivity home = home();
        TextView badge = home.findViewById(R.id.badgeView);
        // The two counts add up: 2 + 3 gives the 5 expected below.
        EventBus.getDefault().post(new CountEvent(2));
        EventBus.getDefault().post(new IntegerEvent(3));
        assertTrue(waitFor(() -> "5".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE));

        // The counters cannot be fetched: the receiver posts null counts, which keep the badge.
        Counter counter = new Counter();
        EventBus.getDefault().register(counter);
        // With the server stopped, the receiver's fetch of both counters fails.
        backend.stop();
        try {
            new NotificationsReceiver().onReceive(home, new Intent());
            // Two events are expected, one CountEvent and one IntegerEvent.
            assertTrue(waitFor(() -> counter.events.size() == 2));
            // Filtering out nulls leaves nothing, so both posted payloads were null.
            assertEquals(List.of(), counter.events.stream().filter(e -> e != null).toList());
            // Null counts leave the previous sum of 5 on the badge.
            assertEquals("5", badge.getText().toString());

            EventBus.getDefault().post(new CountEvent(0));
            EventBus.getDefault().post(new IntegerEvent(0));
            // When both counts are zero the badge is hidden rather than showing 0.
            assertTrue(waitFor(() -> badge.getVisibility() == View.GONE));
        } finally {
            EventBus.getDefault().unregister(counter);
            // Port 0 takes any free port, so the URL changes. The system property points the app
            // at the new server for later tests.
            backend = BackendServer.start(0);
            System.setProperty("backend.url", backend.url());
        }
    }

    @Test
    public void userGuideShowsItsStepsWithASkipButton() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_user_guide);
        // skipPopup is private, so it is read by reflection.
        java.lang.reflect.Field field = HomeActivity.class.getDeclaredField("skipPopup");
        field.setAccessible(true);
        PopupWindow skip = (PopupWindow) field.get(home);
        assertTrue(waitFor(skip::isShowing));
        // While the guide runs, exactly one PromptView is attached to the decor.
        assertTrue(waitFor(() -> prompts(home) == 1));
        // The popup is dismissed synchronously by the click, which is why the next line asserts
        // without waiting. The prompt goes away later.
        skip.getContentView().performClick();
        assertFalse(skip.isShowing());
        assertTrue(waitFor(() -> prompts(home) == 0));
    }

    /**
     * Only direct children of the decor are counted, matched by simple class name so PromptView
     * need not be imported.
     */
    static int prompts(HomeActivity home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        int prompts = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getSimpleName().equals("PromptView")) prompts++;
        }
        return prompts;
    }

    @Test
    public void pushShowsTheDetailsOfTheCourseItNames() throws Exception {
        // The redirect path carries course id 202 and session id 3002. The details screen must
        // show that course and one of its sessions.
        HomeActivity home = home("FCM", "token", "redirectionURL", "plan/courseId/202/sessionId/3002");
        CourseDetailsCatalogActivity details = next(home, CourseDetailsCatalogActivity.class);
        // The extra is the four-character text "null", not an absent extra.
        assertEquals("null", details.getIntent().getStringExtra("PARENT_ID"));
        assertTrue(waitFor(() -> details.getCourseCatalog() != null));
        assertEquals("Algebra I (2026)", text(details, R.id.textViewToolTitle));
        assertTrue(waitFor(() -> findText(details.getWindow().getDecorView(), "Small group round") != null));
    }

    @Test
    public void badgesPushOpensTheCourseBadges() throws Exception {
        // A badges redirect starts GenericActivity with the badges fragment key and the course id
        // parsed from the path as the int 501.
        HomeActivity home = home("FCM", "token", "redirectionURL", "badges/courseId/501");
        Intent badges = shadowOf(home).getNextStartedActivity();
        assertEquals(GenericActivity.class.getName(), badges.getComponent().getClassName());
        assertEquals("BADGES_FRAGMENT", badges.getStringExtra("GENERIC_ACTIVITY"));
        assertEquals(501, badges.getIntExtra("COURSE_ID_KEY", 0));
    }
}
