/*
 * Checks whether a server date has passed. AppUtils.parseOrNull does the parsing, and the
 * comparison is strict, so the exact current millisecond still counts as not passed.
 */
package com.jallerio.util;

import java.util.Date;

public class Utils {

    /**
     * Whether the current time is already past the given server date, i.e. the date has passed
     * (a course start or end date when enrolling). Null or unparseable text gives false.
     */
    public static boolean isDateBeforeNow(String date) {
        Date parsed = AppUtils.parseOrNull(date);
        return parsed != null && System.currentTimeMillis() > parsed.getTime();
    }
}
