package com.aldevio.toolslibrary;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the pickers: day "yyyy-MM-dd", hour "HH:mm", year "yyyy" or month "yyyy-MM".
 */
public class RxDateTimeUtil {

    private RxDateTimeUtil() {
    }

    /**
     * A date as "yyyy-MM-dd"; null gives "".
     */
    public static String dateToStr(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * A time as "HH:mm"; null gives "".
     */
    public static String dateToHourStr(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * The year "yyyy", or year and month "yyyy-MM".
     *
     * @param date    null for now
     * @param isMonth true to add the month
     */
    public static String dateToYearStr(Date date, boolean isMonth) {
        if (date == null) {
            date = new Date();
        }
        return format(date, isMonth ? "yyyy-MM" : "yyyy");
    }

    /**
     * Parses a string in the given format, e.g. strToDate("2019年05月01日", "yyyy年MM月dd日"); null
     * when it cannot be parsed.
     */
    public static Date strToDate(String str, String pattern) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
