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
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.jallerio.fcm.MyFirebaseMessagingService;
import com.jallerio.presention.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's start: the backend stand-in and the launcher activity in Robolectric. It prints
 * each screen it reaches (activity, dialogs and visible texts) and carries out the steps given in
 * -Dsteps, separated by ';': "type ID TEXT", "click ID-or-TEXT", "back", "wait SECONDS",
 * "push REDIRECTION-URL MESSAGE" (a push message arrives), "tapnotification" (the newest one).
 * Not part of the test run: start it with -Dtest=AppLauncher.
 */
public class AppLauncher extends AppTest {

    private final Deque<Activity> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup().get());
        settle(4);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            View root = topWindow();
            switch (words[0]) {
                case "type":
                    ((EditText) find(root, words[1])).setText(words.length > 2 ? words[2] : "");
                    break;
                case "click":
                    // A tap lands on the nearest clickable view under the finger.
                    View target = find(root, step.trim().substring(6));
                    if (target == null) {
                        throw new IllegalArgumentException("nothing to click: " + step.trim().substring(6));
                    }
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        if (target.getParent() instanceof AdapterView) {
                            // A row of a list view: the list takes the tap.
                            AdapterView<?> list = (AdapterView<?>) target.getParent();
                            int position = list.getPositionForView(target);
                            list.performItemClick(target, position, list.getItemIdAtPosition(position));
                            break;
                        }
                        target = (View) target.getParent();
                    }
                    if (target.isClickable()) {
                        target.performClick();
                    }
                    break;
                case "push":
                    // A push message arrives: "push REDIRECTION-URL MESSAGE".
                    Bundle data = new Bundle();
                    data.putString("redirectionURL", words[1]);
                    data.putString("message", words.length > 2 ? words[2] : "");
                    Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                            .onMessageReceived(new RemoteMessage(data));
                    break;
                case "tapnotification":
                    // The user taps the newest notification in the shade.
                    List<Notification> shown = shadowOf((NotificationManager) stack.peek()
                            .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                    Notification newest = shown.stream().max(Comparator.comparingLong(n -> n.when)).get();
                    Intent tap = shadowOf(newest.contentIntent).getSavedIntent();
                    stack.push(Robolectric.buildActivity(Class.forName(tap.getComponent().getClassName())
                            .asSubclass(Activity.class), tap).setup().get());
                    break;
                case "back":
                    stack.peek().onBackPressed();
                    break;
                case "wait":
                    settle(Integer.parseInt(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            settle(2);
        }
    }

    /**
     * Lets time pass, follows the activities that were started, and prints where it is.
     */
    private void settle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            deliverDueAlarms();
            sleep(20);
            Intent next = shadowOf(stack.peek()).getNextStartedActivity();
            while (next == null && stack.peek().isFinishing() && stack.size() > 1) {
                stack.pop();
                next = shadowOf(stack.peek()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.push(Robolectric.buildActivity(c, next).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            } else if (next != null) {
                System.out.println("(intent for another app: " + next + ")");
            }
        }
        print();
    }

    private final Map<ShadowAlarmManager.ScheduledAlarm, Long> alarmTimes = new HashMap<>();

    /**
     * Alarms that are due send their broadcasts to the receivers the manifest declares for them,
     * as Android would (Robolectric does not deliver explicit broadcasts to manifest receivers).
     */
    private void deliverDueAlarms() {
        Context app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            long due = alarmTimes.getOrDefault(alarm, alarm.getTriggerAtMs());
            if (alarm.operation == null || !shadowOf(alarm.operation).isBroadcast() || due > SystemClock.elapsedRealtime()) {
                continue;
            }
            alarmTimes.put(alarm, alarm.getIntervalMs() > 0 ? due + alarm.getIntervalMs() : Long.MAX_VALUE);
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                try {
                    ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    private void print() {
        Activity activity = stack.peek();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.print(texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog");
                texts.setLength(0);
                collect(dialog.getWindow().getDecorView(), texts);
                System.out.print(texts);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private View topWindow() {
        View top = stack.peek().getWindow().getDecorView();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog.getWindow().getDecorView();
            }
        }
        return top;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            out.append("  [").append(id).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View find(View root, String idOrText) {
        int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : findText(root, idOrText);
    }
}
