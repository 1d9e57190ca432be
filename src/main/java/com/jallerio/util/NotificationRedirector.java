package com.jallerio.util;

import android.content.Context;
import android.content.Intent;

import com.jallerio.domain.models.notifications.NotificationItem;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.activities.GenericActivity;

/**
 * Opens course details for notifications of type courseDetails, plan or materials, and the
 * badges (of the course, when the URL names one) for type badges; a null type, another type or a
 * null roundId for course details does nothing.
 */
public class NotificationRedirector {
    public static void redirectNotification(NotificationItem notificationItem, Context context) {
        if (notificationItem.getNotificationRedirectionType() != null) {
            switch (notificationItem.getNotificationRedirectionType()) {
                case "courseDetails":
                case "plan":
                case "materials":
                    if (notificationItem.roundId() != null) {
                        Intent intent = new Intent(context, CourseDetailsCatalogActivity.class);
                        // The parent id is the literal text "null", not a null extra.
                        intent.putExtra("PARENT_ID", "null");
                        intent.putExtra("COURSE_ID", String.valueOf(notificationItem.roundId()));
                        context.startActivity(intent);
                    }
                    break;
                case "badges":
                    Intent badges = new Intent(context, GenericActivity.class);
                    badges.putExtra("GENERIC_ACTIVITY", "BADGES_FRAGMENT");
                    if (notificationItem.roundId() != null)
                        badges.putExtra("COURSE_ID_KEY", Integer.parseInt(notificationItem.roundId()));
                    context.startActivity(badges);
                    break;
            }
        }
    }
}
