/*
 * Formats message times for the chat, as a time of day, as a date-header text and as a numeric day
 * key for grouping. All three read the device's default time zone and locale on each call.
 */
package com.jallerio.utils.messaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat message times, from milliseconds since the epoch, in the device time zone.
 */
public class TimeUtils {

    private TimeUtils() {

    }

    /**
     * Time of day, e.g. "14:05".
     */
    public static String getTime(long milliseconds) {
        // HH always gives a 24-hour clock, whatever the locale prefers.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Date header text, e.g. "5 March", with the year added when it is not the current year,
     * e.g. "5 March 2019".
     */
    public static String getDate(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The current year must be read before the calendar is moved to the message time;
        // afterwards it would hold the message's own year.
        calendar.setTimeInMillis(milliseconds);

        String pattern = calendar.get(Calendar.YEAR) == currentYear ? "d MMMM" : "d MMMM yyyy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The same value for every time on one calendar day, e.g. 20190305, so messages of a day share
     * a header.
     */
    public static long getDateAsHeaderId(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // MONTH counts from zero, so month index 2 adds 3 × 100. Month and day take at most two
        // digits each, so the key of a later day is always larger, and header ids sort in calendar
        // order.
        return calendar.get(Calendar.YEAR) * 10000L
                + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
