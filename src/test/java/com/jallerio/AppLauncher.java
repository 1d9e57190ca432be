/*
 * Runs the app by hand in Robolectric: start() sets up the launcher screen, then carries out each
 * step of the steps property on whichever window is on top and calls settle() after every step.
 * The stack of ActivityControllers plays the task's back stack. settle() moves the main looper
 * forward in slices, fires alarms that are due, and pushes or pops screens through open() and
 * close(). The requests map lets a finishing screen's result reach the screen below it. find(),
 * topWindow() and popup() choose the window a step acts on, putting a focusable popup first, then
 * a shown dialog, then the screen. print() writes out what that window shows.
 */
package com.jallerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.jallerio.fcm.MyFirebaseMessagingService;
import com.jallerio.presention.ui.activities.SplashActivity;
import com.jallerio.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The program's start: the backend stand-in and the launcher activity in Robolectric. It prints
 * each screen it reaches (activity, dialogs, popups and visible texts) and carries out the steps
 * given in -Dsteps, separated by ';': "type ID TEXT" (N stars on a rating bar), "click ID-or-TEXT"
 * (or an options-menu entry), "select ID POSITION", "scroll ID" (a list or other scrolling view to
 * its end; "scroll ID top"), "pick PATH" (another app answers), "back", "wait SECONDS", "push
 * REDIRECTION-URL MESSAGE" (a push message arrives), "tapnotification" (the newest one). Not part
 * of the test run: start it with -Dtest=AppLauncher.
 */
public class AppLauncher extends AppTest {

    /** The screens, the top one first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request that started each screen: its result goes to the screen below. */
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
    /** The newest request to another app, and the screen that made it ("pick" answers it). */
    private IntentForResult outside;
    /**
     * Both stay null until settle() meets a started intent that has no component and is not a
     * permission request. A "pick" step before that throws a NullPointerException.
     */
    private Activity outsideFrom;

    /**
     * The activity of the top controller. The stack is never empty after start() pushes the
     * launcher, because close() only pops while more than one screen remains, and open() always
     * pushes after clearing.
     */
    private Activity top() {
        return stack.peek().get();
    }

    /**
     * Each step is split into at most three words, so the last word keeps its spaces: "type name
     * Anna Maria" gives ["type", "name", "Anna Maria"]. An unset property splits to one empty
     * step, which is skipped, as is the empty step left by a trailing ';'.
     */
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        // On a phone the Pictures folder lies inside the files root that the app's FileProvider shares.
        ProfileTest.picturesUnderFilesRoot(RuntimeEnvironment.getApplication());
        // setup() takes the launcher through create, start, resume and visible, so the first entry
        // of the stack is a live, shown screen.
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        // Four seconds of main-looper time pass before the first step, so that work the launcher
        // schedules at startup has run and any screen it starts is already on the stack.
        settle(4);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            // Taken before the step acts. click compares it by identity with the top screen's
            // decor view, and only tries the options menu when no dialog or focusable popup lies
            // above the screen.
            View root = topWindow();
            switch (words[0]) {
                case "type":
                    // Text into a field, or N stars on a rating bar.
                    View field = find(words[1]);
                    // A rating bar or search box needs the third word, and any other view must be
                    // an EditText or the cast fails. "type ID" with no text clears an EditText.
                    if (field instanceof RatingBar) {
                        ((RatingBar) field).setRating(Float.parseFloat(words[2]));
                    } else if (field instanceof SearchView) {
                        // A search box: the query, then the keyboard's search key.
                        ((SearchView) field).setQuery(words[2], true);
                    } else {
                        ((EditText) field).setText(words.length > 2 ? words[2] : "");
                    }
                    break;
                case "click":
                    // Dropping the six characters of "click " keeps everything after them, so
                    // "click Sign in" looks for the text "Sign in" rather than the word "Sign".
                    String what = step.trim().substring(6);
                    View target = find(what);
                    // The options menu is only a fallback: an id or text found in the views wins
                    // over a menu entry of the same name.
                    if (target == null && root == top().getWindow().getDecorView() && clickMenuItem(what)) {
                        break;
                    }
                    if (target == null) {
                        throw new IllegalArgumentException("nothing to click: " + what);
                    }
                    // A tap: the finger goes down and up on the view, so views that act on touch see
                    // it; a view that takes no touch leaves it to the nearest clickable view around.
                    if (touch(target)) {
                        break;
                    }
                    // Climbs parents until one is clickable. A row inside an AdapterView is handed
                    // to the list as an item click instead, because rows are usually not clickable
                    // themselves.
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        if (target.getParent() instanceof AdapterView) {
                            // A row of a list view: the list takes the tap.
                            AdapterView<?> list = (AdapterView<?>) target.getParent();
                            // The adapter position of the row's view, with the matching item id,
                            // is what performItemClick passes on to the list's listener.
                            int position = list.getPositionForView(target);
                            list.performItemClick(target, position, list.getItemIdAtPosition(position));
                            break;
                        }
                        target = (View) target.getParent();
                    }
                    // If the climb reaches the root without finding a clickable view, the step
                    // does nothing and no error is raised.
                    if (target.isClickable()) {
                        target.performClick();
                    }
                    break;
                case "select":
                    // The entry at POSITION (from 0) of a spinner: "select ID POSITION".
                    ((AdapterView<?>) find(words[1])).setSelection(Integer.parseInt(words[2]));
                    break;
                case "scroll":
                    // The user scrolls the list or other scrolling view to its end, or to its top:
                    // "scroll ID", "scroll ID top".
                    View scrolled = find(words[1]);
                    // first() checks the named view itself and then its descendants, so ID may
                    // name the list or any visible container that holds one.
                    View list = first(scrolled, v -> v instanceof RecyclerView || v instanceof AbsListView);
                    boolean up = words.length > 2 && words[2].equals("top");
                    // A RecyclerView scrolls smoothly to its last adapter position and a ListView
                    // or GridView selects its last row. Either way, the list itself brings the row
                    // into view.
                    if (list instanceof RecyclerView) {
                        ((RecyclerView) list).smoothScrollToPosition(up ? 0 : ((RecyclerView) list).getAdapter().getItemCount() - 1);
                    } else if (list != null) {
                        ((AbsListView) list).setSelection(up ? 0 : ((AbsListView) list).getCount() - 1);
                    } else if (up) {
                        // Any other view jumps straight back to its top-left scroll offset.
                        scrolled.scrollTo(0, 0);
                    } else {
                        // A swipe of the screen's height at a time, while the view can go further.
                        do {
                            // do-while makes at least one swipe, each the height of the screen's
                            // decor view, even when the view could not move. The loop stops once
                            // canScrollVertically(1) reports no more content below.
                            scrolled.scrollBy(0, top().getWindow().getDecorView().getHeight());
                        } while (scrolled.canScrollVertically(1));
                    }
                    break;
                case "pick":
                    // The other app answers the newest request with the file PATH: written where a
                    // camera request names, else as a content URI (here from the app's FileProvider).
                    Context app = RuntimeEnvironment.getApplication();
                    // Dropping the five characters of "pick " leaves the path, which may contain
                    // spaces.
                    File file = new File(step.trim().substring(5));
                    // An EXTRA_OUTPUT URI means the requester chose where the file must be
                    // written, as a camera capture does. In that case the result intent stays
                    // null, because the file itself is the answer.
                    Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    Intent answer = null;
                    if (output != null) {
                        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                            Files.copy(file.toPath(), out);
                        }
                    } else {
                        // The file is copied into the app's cache directory first, because
                        // FileProvider.getUriForFile throws IllegalArgumentException for files
                        // outside its configured roots.
                        File shared = new File(app.getCacheDir(), file.getName());
                        Files.copy(file.toPath(), shared.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        // The authority is the package name plus ".fileprovider". It has to match
                        // the provider the manifest declares, or no URI is produced.
                        answer = new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", shared));
                    }
                    // receiveResult finds the request code recorded for this intent on the
                    // requesting screen and calls its onActivityResult with RESULT_OK.
                    shadowOf(outsideFrom).receiveResult(outside.intent, Activity.RESULT_OK, answer);
                    break;
                case "push":
                    // A push message arrives: "push REDIRECTION-URL MESSAGE".
                    Bundle data = new Bundle();
                    data.putString("redirectionURL", words[1]);
                    data.putString("message", words.length > 2 ? words[2] : "");
                    // A new service instance is created for each message and only
                    // onMessageReceived is called. Any notification it posts is seen by
                    // "tapnotification" after settle().
                    Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                            .onMessageReceived(new RemoteMessage(data));
                    break;
                case "tapnotification":
                    // The user taps the newest notification in the shade.
                    List<Notification> shown = shadowOf((NotificationManager) top()
                            .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                    // The notification with the largest when value is the newest. get() throws
                    // NoSuchElementException when none has been posted.
                    Notification newest = shown.stream().max(Comparator.comparingLong(n -> n.when)).get();
                    // Request code -1 marks a plain start, so close() later returns no result to
                    // the screen below.
                    open(new IntentForResult(shadowOf(newest.contentIntent).getSavedIntent(), -1));
                    break;
                case "back":
                    // onBackPressed usually finishes the screen. settle() then sees isFinishing()
                    // and closes it.
                    top().onBackPressed();
                    break;
                case "wait":
                    settle(Integer.parseInt(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            // Every step is followed by two seconds of looper time, so its effects (network
            // replies, started screens) show in the printed screen.
            settle(2);
        }
    }

    /**
     * Lets time pass, follows the activities that were started and finished, grants the
     * permissions asked for (as a user who taps Allow), and prints where it is.
     */
    private void settle(int seconds) throws ClassNotFoundException {
        // seconds * 10 slices of 100 ms each. For example, settle(2) runs 20 slices, which is 2000
        // ms of looper time and at least 400 ms of real sleep. Each slice handles at most one
        // started intent, so a chain of starts needs one slice per screen.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Alarms are checked after each slice, so one falls due within 100 ms of looper time
            // after its trigger.
            deliverDueAlarms();
            // Real time for background network threads, whose replies reach the main looper only
            // as posts.
            sleep(20);
            // getNextStartedActivityForResult removes the record it returns, so each started
            // intent is handled exactly once.
            IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            // The last remaining screen is never closed. If it finishes, it stays on the stack and
            // print() marks it "(finished)".
            if (next == null && top().isFinishing() && stack.size() > 1) {
                close();
            } else if (next != null && next.intent.getComponent() != null) {
                open(next);
            } else if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                // The system asks the user: granted, as a user who taps Allow does.
                String[] asked = next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // The results array is all zeros, which is PackageManager.PERMISSION_GRANTED for
                // every name asked, matching the grant made just before.
                shadowOf(top()).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
            } else if (next != null) {
                // Any other intent, such as a file chooser or a camera, is kept so that a later
                // "pick" can answer it. A newer one replaces it.
                outside = next;
                outsideFrom = top();
                System.out.println("(intent for another app: " + next.intent + ")");
            }
        }
        print();
    }

    /**
     * Opens the screen a request names, as on a phone: the screen below pauses and stops, screens
     * that finished go, and a new task (FLAG_ACTIVITY_CLEAR_TASK) clears all the screens below.
     */
    private void open(IntentForResult request) throws ClassNotFoundException {
        // The screen below is paused before the new one is created, then stopped after the new one
        // is resumed. Android runs these steps in the same order.
        ActivityController<? extends Activity> below = stack.peek().pause();
        // Class.forName throws ClassNotFoundException when the intent names a class that does not
        // exist, and asSubclass fails when the class is not an Activity.
        Class<? extends Activity> c = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(c, request.intent).setup();
        below.stop();
        // With FLAG_ACTIVITY_CLEAR_TASK every screen below is destroyed. Without it, only screens
        // that have already finished are removed, such as a splash that finished itself when it
        // started the next screen.
        boolean clear = (request.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // The loop walks a copy, so removing controllers from the stack does not disturb the
        // iteration. destroy() returns the same controller, which is what gets removed.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(stack)) {
            if (clear || screen.get().isFinishing()) {
                stack.remove(screen.destroy());
            }
        }
        stack.push(opened);
        // Keyed by the new activity, so close() can find the request code when this screen
        // finishes.
        requests.put(opened.get(), request);
    }

    /** The top screen has finished: it closes, and the screen below resumes with its result. */
    private void close() {
        // The finishing screen is paused before the one below restarts.
        ActivityController<? extends Activity> done = stack.pop().pause();
        IntentForResult request = requests.remove(done.get());
        // Only the latest popup is tracked. It is dismissed here so that find() and print() stop
        // seeing it over the screen below.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null) {
            popup.dismiss(); // a popup goes with the window of its screen
        }
        // restart() runs onRestart and onStart. The result is delivered after that and before
        // resume(), the same order in which Android calls onActivityResult.
        stack.peek().restart();
        // Only starts made for a result carry a request code of 0 or more. Plain starts and tapped
        // notifications use -1 and deliver nothing.
        if (request != null && request.requestCode >= 0) {
            shadowOf(top()).callOnActivityResult(request.requestCode, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        }
        stack.peek().resume();
        // The closed screen is stopped and destroyed only after the screen below has resumed.
        done.stop().destroy();
    }

    /**
     * The next due time of each alarm that has fired. A repeating alarm moves forward by its
     * interval, and a one-shot alarm gets Long.MAX_VALUE so it never fires again while it stays
     * scheduled.
     */
    private final Map<ShadowAlarmManager.ScheduledAlarm, Long> alarmTimes = new HashMap<>();

    /**
     * Alarms that are due send their broadcasts to the receivers the manifest declares for them,
     * as Android would (Robolectric does not deliver explicit broadcasts to manifest receivers).
     */
    private void deliverDueAlarms() {
        Context app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // An alarm not yet fired is due at its own trigger time.
            long due = alarmTimes.getOrDefault(alarm, alarm.getTriggerAtMs());
            // The due time is compared with SystemClock.elapsedRealtime(), which moves forward as
            // the looper is idled. Alarms with no PendingIntent, or whose PendingIntent is not a
            // broadcast, are skipped.
            if (alarm.operation == null || !shadowOf(alarm.operation).isBroadcast() || due > SystemClock.elapsedRealtime()) {
                continue;
            }
            // For example, an alarm triggered at 5000 ms with a 60000 ms interval fires once the
            // clock reaches 5000, and is next due at 65000.
            alarmTimes.put(alarm, alarm.getIntervalMs() > 0 ? due + alarm.getIntervalMs() : Long.MAX_VALUE);
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // The package manager resolves the saved intent against the receivers the manifest
            // declares. Each one gets a fresh instance through its no-argument constructor.
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                try {
                    ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
                } catch (ReflectiveOperationException e) {
                    // A receiver that cannot be built stops the run instead of being skipped
                    // without notice.
                    throw new AssertionError(e);
                }
            }
        }
    }

    private void print() {
        Activity activity = top();
        // The header names the top activity class, so each step's output shows which screen it
        // reached.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.print(texts);
        // Each dialog shown by the top screen is printed after the screen, under its own heading.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shown(dialog)) {
                System.out.println("-- dialog");
                texts.setLength(0);
                collect(dialog.getWindow().getDecorView(), texts);
                System.out.print(texts);
            }
        }
        // popup() measures and lays out the content again on each call. Here it is called twice,
        // once to test for a popup and once to print it.
        if (popup() != null) {
            System.out.println("-- popup");
            texts.setLength(0);
            collect(popup(), texts);
            System.out.print(texts);
        }
        // The latest toast text is printed whenever Robolectric still records one.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The content of the popup menu or window shown last, laid out here: Robolectric puts popups
     * in no window.
     */
    private View popup() {
        // Only the most recently created popup is checked. A popup that has been dismissed counts
        // as none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        View content = popup.getContentView(), screen = top().getWindow().getDecorView();
        // AT_MOST with the screen's size lets the content wrap, but never wider or taller than the
        // screen. Layout at 0,0 gives the children sizes, so touch() aims at real centres.
        content.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** Whether the top screen shows this dialog (a closed screen's dialogs went with its window). */
    private boolean shown(Dialog dialog) {
        // A dialog's window shares the token of the activity window it was shown over. A shown
        // dialog left behind by a closed screen has a different token and is ignored.
        return dialog.isShowing() && dialog.getWindow().getAttributes().token == top().getWindow().getAttributes().token;
    }

    /**
     * The view a step names: first in a popup that takes no focus (touches outside it reach the
     * window below, as on a phone), then in the top window.
     */
    private View find(String idOrText) {
        // A popup match comes first, even when the popup takes no focus. Otherwise the search goes
        // to the window topWindow() picks.
        View popup = popup(), inPopup = popup != null ? find(popup, idOrText) : null;
        return inPopup != null ? inPopup : find(topWindow(), idOrText);
    }

    /** A popup that takes focus (a popup menu), else the top dialog, else the top screen. */
    private View topWindow() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A non-focusable popup does not cover the screen here. Steps still reach the dialog or
        // screen below it, as touches outside such a popup do on a device.
        if (popup() != null && popup.isFocusable()) {
            return popup();
        }
        View top = top().getWindow().getDecorView();
        // Dialogs are visited in the order ShadowDialog returns them, and the last shown one
        // belongs to the top screen wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shown(dialog)) {
                top = dialog.getWindow().getDecorView();
            }
        }
        return top;
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A web view shows the page it was given.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view instanceof WebView
                && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null
                ? AppUtils.stripHtml(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).trim() : "";
        if (text.length() > 0) {
            // Views without an id (View.NO_ID is -1) print as "[] text". Others use their resource
            // entry name, for example "  [textViewTime] No time limit".
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            out.append("  [").append(id).append("] ").append(text).append('\n');
        }
        // Depth-first in child order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first shown view with this id, else the first shown view that shows this text. */
    private static View find(View root, String idOrText) {
        // getIdentifier returns 0 when there is no id of that name, and then only a text match is
        // tried. For example, "buttonStart" finds the view by id, while "Start" finds a TextView
        // showing exactly "Start".
        int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        View view = id != 0 ? first(root, v -> v.getId() == id) : null;
        // contentEquals compares the whole text exactly, including case and spaces.
        return view != null ? view : first(root, v -> v instanceof TextView && idOrText.contentEquals(((TextView) v).getText()));
    }

    /** The first shown view below this one (itself included) that is wanted. */
    private static View first(View view, Predicate<View> wanted) {
        // The search is pre-order and depth-first, and hidden subtrees are never entered. The
        // first match in child order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An entry of the top screen's options menu (in its bar or its overflow), by id or title. */
    private boolean clickMenuItem(String idOrTitle) {
        // getOptionsMenu can be null before the screen has created its menu. The loop then finds
        // nothing and the method returns false.
        Menu menu = shadowOf(top()).getOptionsMenu();
        int id = top().getResources().getIdentifier(idOrTitle, "id", top().getPackageName());
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Hidden entries are skipped. An entry matches either its resource id or its title
            // exactly.
            if (item.isVisible() && (item.getItemId() == id || idOrTitle.equals(String.valueOf(item.getTitle())))) {
                return shadowOf(top()).clickMenuItem(item.getItemId());
            }
        }
        return false;
    }

    /** A finger goes down and up on the middle of the view; true if the view took the touch. */
    private static boolean touch(View view) {
        // Both events share a down time. The up event comes 50 ms later, too short to count as a
        // long press.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // The return value of dispatching ACTION_DOWN tells whether the view or one of its
        // children claimed the gesture.
        boolean took = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A popup's view lies in no window here, so the click its touch posts would never run.
        return took && (view.isAttachedToWindow() || view.performClick());
    }
}
