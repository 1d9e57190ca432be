package com.jallerio.util;

import android.content.Context;
import android.content.Intent;

import com.jallerio.domain.models.notifications.NotificationItem;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;

/**
 * Opens course details for notifications of type courseDetails, plan or materials; a null type,
 * another type or a null roundId does nothing.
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
            }
        }
    }
}
