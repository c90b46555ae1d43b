package com.zd.kuntaibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times. The server's timestamps are in seconds.
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String stampToDate(long seconds) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * A timestamp in seconds given as text; text that is no number is returned as it is.
     */
    public static String stampToDate(String seconds) {
        try {
            return stampToDate(Long.parseLong(seconds.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    public static long timestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String timeConversion(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, rest);
    }

    /**
     * A local "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" time in GMT as "yyyy-MM-dd'T'HH:mm:ss'Z'";
     * text in neither form is returned as it is.
     */
    public static String timeToGMT(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return gmt.format(date);
    }

    /**
     * Whether the first time is later than the second; both "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean isDateOneBigger(String first, String second) {
        Date one = parse(first);
        Date two = parse(second);
        return one != null && two != null && one.getTime() > two.getTime();
    }

    public static String diycurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static Date parse(String time) {
        for (String pattern : new String[]{PATTERN, "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return null;
    }
}
