/*
 * Turns a server date string into a short month-day label for a chart axis by parsing its first
 * ten characters and formatting them again.
 */
package com.torrivo.svideo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @function 日期格式化（折线图横坐标）
 */

public class DateUtil {

    /**
     * "yyyy-MM-dd..." → "MM-dd". Anything after the date (such as a time) is ignored. A string
     * that does not start with such a date is returned unchanged, and null gives "".
     */
    public static String formatDateToMD(String date) {
        if (date == null) {
            return "";
        }
        // A shorter string cannot hold a full date, and substring(0, 10) would throw on it.
        if (date.length() < 10) {
            return date;
        }
        try {
            // Locale.US keeps the digits ASCII whatever the device language. New formatters are
            // made per call, so no SimpleDateFormat, which is not thread-safe, is shared.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10));
            return new SimpleDateFormat("MM-dd", Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
