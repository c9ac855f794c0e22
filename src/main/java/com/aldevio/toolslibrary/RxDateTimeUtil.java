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
     * 日期转 "yyyy-MM-dd"；null 得到 ""
     */
    public static String dateToStr(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 时间转 "HH:mm"；null 得到 ""
     */
    public static String dateToHourStr(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * 年份 "yyyy" 或年月 "yyyy-MM"
     *
     * @param date    null 时取当前时间
     * @param isMonth true 时带上月份
     */
    public static String dateToYearStr(Date date, boolean isMonth) {
        if (date == null) {
            date = new Date();
        }
        return format(date, isMonth ? "yyyy-MM" : "yyyy");
    }

    /**
     * 按格式解析字符串，例如 strToDate("2019年05月01日", "yyyy年MM月dd日")；解析失败返回 null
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
