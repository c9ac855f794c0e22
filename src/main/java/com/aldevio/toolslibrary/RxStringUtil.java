package com.aldevio.toolslibrary;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class RxStringUtil {

    /**
     * Index 0 is Sunday so that Calendar.DAY_OF_WEEK minus 1 (SUNDAY is 1, SATURDAY is 7) maps
     * straight onto it in DateToWeek; the array is public and mutable, so writing to it changes
     * DateToWeek output everywhere.
     */
    public static String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The check runs on the trimmed value, so whitespace-only text such as "  " counts as empty as
     * well as null and "".
     */
    public static boolean isEmpty(String st) {
        if (st == null || st.trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A list size is never negative, so the <= 0 test is true exactly for an empty list or null.
     */
    public static boolean isListEmpty(List<?> l) {
        if (l == null || l.size() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * 得到唯一UUID
     * <p>
     * Returns the uUID.
     *
     * @return the uUID
     */
    public static String getUUID() {
        // A random UUID with its four hyphens removed leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * url编码
     * <p>
     * Returns the encode string.
     *
     * @return the encode string
     */
    public static String getEncodeString(String st) {
        return Uri.encode(st);
    }

    /**
     * Blank or whitespace-only text gives "", while other text is encoded as typed, including
     * surrounding spaces, which Uri.encode turns into %20.
     */
    public static String isText(EditText et) {
        String st = et.getText().toString();
        if (!isEmpty(st)) {
            return getEncodeString(st);
        }
        return "";
    }

    /**
     * An overload of the boolean isEmpty that writes to the view instead: null or blank text shows
     * "0", anything else is shown unchanged.
     */
    public static void isEmpty(TextView tv, String st) {
        if (!isEmpty(st)) {
            tv.setText(st);
        } else {
            tv.setText("0");
        }
    }

    /**
     * readLine strips line terminators and lines are appended with nothing between them, so the
     * result has no newlines; this is harmless for JSON but joins words across lines. If the asset
     * is missing or reading fails, the trace is printed and whatever was read so far is returned,
     * possibly "". The try-with-resources block closes the reader on both paths.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * string 转int
     *
     * @param st
     * @return
     */
    public static int toInt(String st) {
        // Unlike the other to* converters, the literal text "null" also yields 0. isEmpty trims
        // but Integer.parseInt does not, so " 5" passes the blank check and then throws
        // NumberFormatException, as do non-numeric text and values outside int range.
        if (isEmpty(st) || st.equals("null")) {
            return 0;
        } else {
            return Integer.parseInt(st);
        }
    }

    /**
     * regex is a regular expression, so "." or "|" must be escaped; String.split also drops
     * trailing empty strings, so "a,b,," gives two elements.
     */
    public static String[] getStringArr(String st, String regex) {

        return st.split(regex);
    }

    public static String idToString(Context context, int id) {
        return context.getResources().getString(id);
    }


    /**
     * Float.parseFloat trims surrounding whitespace itself, so " 1.5" parses; non-numeric text
     * throws NumberFormatException.
     */
    public static float toFloat(String st) {
        if (isEmpty(st)) {
            return 0;
        } else {
            return Float.parseFloat(st);
        }
    }

    public static double toDouble(String st) {
        if (isEmpty(st)) {
            return 0;
        } else {
            return Double.parseDouble(st);
        }
    }

    /**
     * Long.parseLong does not trim, so a value with surrounding spaces passes isEmpty and then
     * throws NumberFormatException.
     */
    public static long toLong(String st) {
        if (isEmpty(st)) {
            return 0;
        } else {
            return Long.parseLong(st);
        }
    }


    /**
     * 防止科学计数
     *
     * @param str
     * @return
     */
    public static String toBigDecimal(long str) {
        // With grouping turned off, the default-locale formatter prints all digits with no
        // separators, e.g. 1234567890123 becomes "1234567890123".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        String sss = nf.format(str);
        return "" + sss;
    }

    // 获取视频缩略图
    public static Bitmap getVideoThumbnail(String videoPath, int width,
                                           int height, int kind) {
        Bitmap bitmap = null;
        // kind selects the size class of the frame grabbed from the video; extractThumbnail then
        // scales and center-crops it to width by height, and OPTIONS_RECYCLE_INPUT recycles the
        // intermediate bitmap, so only the returned one is usable.
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    /**
     * 把String转为Date
     *
     * @param str
     * @return
     */
    public static java.util.Date toDate(String str) {
        // Null or "" gives the current time, and a ParseException also gives the current time, so
        // callers cannot tell bad input from now. The formatter is lenient by default, so an
        // out-of-range field rolls over, e.g. month 13 becomes January of the next year, and text
        // after the seconds field is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date d = null;
        try {
            if (str != null && !str.equals("")) {
                d = sdf.parse(str);
            } else {
                d = new Date();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            d = new Date();
        }

        return d;
    }

    public static boolean isJsonType(String st) {
        // Only the first and last characters after trimming are checked, so "{abc}" counts as JSON
        // and the contents are never validated; st must not be null or trim throws
        // NullPointerException.
        if ((st.trim().startsWith("[") && st.trim().endsWith("]")) || (st.trim().startsWith("{") && st.trim().endsWith("}"))) {
            return true;
        }
        return false;
    }

    /**
     * The first seven characters of str are compared with the current "yyyy-MM"; a match returns
     * "本月", otherwise that seven-character prefix is returned. str must have at least seven
     * characters or substring throws.
     */
    public static String toSmallDate(String str) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                "yyyy-MM");
        String date = format.format(new Date());
        String da = str.substring(0, 7);

        if (date.equals(da)) {
            return "本月";
        } else {
            return da;
        }

    }

    /**
     * long转 00:00:00 格式
     * Converts.
     */
    public static String toTime(long str) {
        // Subtracting the default zone's raw offset cancels the shift the formatter adds, so a
        // duration in milliseconds prints as a clock reading: 3723000 ms gives "01:02:03". HH
        // wraps at 24 hours, so longer durations lose whole days.
        int time = (int) (str - TimeZone.getDefault().getRawOffset());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String hms = formatter.format(new Date(time));
        return hms;
    }


    /**
     * 将date转为string
     *
     * @param date
     * @return
     */
    public static String DateToString(Date date) {

        // Same pattern toDate parses, so a value formatted here parses back to the same second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * 将date转为string
     *
     * @param date
     * @return
     */
    public static String DateToString2(Date date) {

        // Minute precision; this is the pattern friendlyMinute parses.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }


    /**
     * 将date转为周几
     *
     * @param date
     * @return
     */
    public static String DateToWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives 0 to 6; the clamp below only guards
        // values under 1.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        String dateString = weekDays[dayOfWeek];
        return dateString;
    }

    /**
     * 获取 string字数
     *
     * @param st
     * @return
     */
    public static int stringLength(String st) {
        // Whitespace-only text counts as 0, but other text is counted in full including
        // surrounding spaces, so " ab" gives 3; length counts UTF-16 units.
        if (!isEmpty(st)) {
            int l = st.length();
            return l;
        }
        return 0;
    }

    /**
     * 获取 string末尾指定位数
     *
     * @param st
     * @return
     */
    public static String getLengthString(String st, int num) {
        if (!isEmpty(st)) {
            // num must be between 0 and the length, otherwise substring throws; "abcdef" with 2
            // gives "ef".
            String sss = st.substring(st.length() - num);
            return sss;
        }
        return "";
    }

    /**
     * 将date截取 时间
     *
     * @param
     * @return
     */
    public static String DateToString() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(new Date());
        // The formatted value has exactly one space, between date and time, so element 1 is the
        // "HH:mm" part of the current time; the two println calls write to standard output.
        String[] solit = dateString.split(" ");
        System.out.println("solit---->>>>" + solit[1]);

        System.out.println("solit---date->>>>" + dateString);
        return solit[1];
    }


    /**
     * 比较两个date大小
     *
     * @param DATE1 DATE2
     * @return
     */
    public static boolean DateComparing(String DATE1, String DATE2) {

        // Only hours and minutes are parsed, so any date part is ignored. The result is true only
        // when DATE1 is strictly later: "09:30" against "09:15" gives true, equal times give
        // false, and any parse failure or null prints the trace and gives false.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() - dt2.getTime() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }


    /**
     * 比较两个日期(yyyy-MM-dd)大小，DATE1不早于DATE2时返回true
     *
     * @param DATE1 DATE2
     * @return
     */
    public static boolean DateToComparing(String DATE1, String DATE2) {

        // The comparison is inclusive, so the same day gives true; a parse failure prints the
        // trace and returns false, the same answer as DATE1 being earlier.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() - dt2.getTime() >= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }


    /**
     * 格式化日期DateToString  自定义格式
     *
     * @param long_time, datetime_simple_format
     * @return
     */
    public static String DateToString(String long_time, String datetime_simple_format) {
        // A 13-character value is read as epoch milliseconds through toLong, any other non-empty
        // value is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, and blank or unparseable values
        // become the current time. A 13-character value that is not a number throws
        // NumberFormatException from toLong, which this catch does not handle.
        SimpleDateFormat sdf = new SimpleDateFormat(datetime_simple_format);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date d = null;
        try {
            if (long_time != null && !long_time.equals("")) {
                if (long_time.length() == 13) {
                    d = new Date(RxStringUtil.toLong(long_time));

                } else {
                    d = formatter.parse(long_time);
                }
            } else {
                d = new Date();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            d = new Date();
        }
        return sdf.format(d);
    }


    /**
     * 将时间转换为友好时间
     *
     * @param str
     * @return
     */
    public static String friendlyTime(String str) {
        // Strings with a "-" go through toDate, which itself maps bad input to now; others are
        // read as epoch milliseconds. Any exception, including NullPointerException for null, also
        // falls back to now, giving "0秒前". The age in seconds then picks the output: at least
        // 86400 prints the absolute "yy-MM-dd HH:mm", at least 3600 whole hours, at least 60 whole
        // minutes, else seconds; 5400 s gives "1小时前" because integer division truncates.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        java.util.Date d = null;
        try {
            if (str.contains("-")) {
                d = RxStringUtil.toDate(str);
            } else {
                d = new Date(RxStringUtil.toLong(str));
            }
        } catch (Exception e) {
            d = new Date();
        }
        long time = (new Date().getTime() - d.getTime()) / 1000L;
        String ftime = "";
        if (time >= 24 * 60 * 60) {
            ftime = sdf.format(d);
        } else if (time >= 60 * 60) {
            ftime = time / (60 * 60) + "小时前";
        } else if (time >= 60) {
            ftime = time / 60 + "分钟前";
        } else {
            ftime = time + "秒前";
        }
        return ftime;
    }

    /**
     * 设置成几小时
     * Converts.
     */
    public static String hourTime(Double str) {
        // The input is seconds. Anything up to one hour, including 0 or negative, reports "1小时";
        // above that Math.round rounds half up, so 5400 s is 1.5 h and gives "2小时". A null
        // argument throws on unboxing.
        double time = str / 3600;
        if (time <= 1) {
            return "1小时";
        } else {
            return Math.round(time) + "小时";
        }

    }

    /**
     * 数字转换成时/分
     * Time to date string.
     *
     * @param time the time
     * @return the string
     */
    public static String dayTime(String time) {
        double day;
        // The input is seconds. Positive values are scaled down to days, then hours, then minutes
        // until the value reaches 1: 172800 gives "2.0天", 7200 gives "2.0时", and 90 gives 1.5
        // minutes, floored to "1.0分" because Math.floor returns a double. Zero or negative gives
        // "0天". String.format uses the default locale, so the decimal separator can differ.
        day = Double.parseDouble(time);
        String result;
        if (day > 0) {
            //以天为单位
            day = (day / 86400);
            if (day < 1) {
                //转换成小时
                day = day * 24;
                if (day < 1) {
                    //转换成分钟
                    day = day * 60;
                    result = Math.floor(day) + "分";
                } else {
                    result = String.format("%.1f", (float) day) + "时";
                }

            } else {
                result = String.format("%.1f", (float) day) + "天";
            }
        } else {
            result = "0天";
        }
        return result;
    }

    /**
     * 数字转换成时/分/秒
     *
     * @return the string
     */
    public static String TimeToDate(String timess, int d) {

        // The thresholds match TimeToStr, which supplies the unit label for this number: at least
        // 3600 s is divided by 3600, at least 60 s by 60, and d is passed on to
        // RxDataUtils.FloatToString. Below 60 the raw double is printed and d is ignored, so "45"
        // gives "45.0". Null or non-numeric input throws.
        Double time = Double.parseDouble(timess);
        String result;
        double day;
        if (time >= 3600) {
            //以小时为单位
            day = (time / 3600);
            result = RxDataUtils.FloatToString(day, d);
        } else if (time >= 60) {
            day = (time / 60);
            //以分钟为单位
            result = RxDataUtils.FloatToString(day, d);
        } else {
            //以秒为单位
            result = time + "";
        }
        return result;
    }


    /**
     * 数字转换成时/分/秒
     *
     * @return the string
     */
    public static String TimeToStr(String timess) {

        // Must keep the same thresholds as TimeToDate so the label matches the number that method
        // returns.
        Double time = Double.parseDouble(timess);
        String result;
        if (time >= 3600) {
            //以小时为单位
            result = "小时";
        } else if (time >= 60) {
            //以分钟为单位
            result = "分钟";
        } else {
            //以秒为单位
            result = "秒";
        }
        return result;
    }

    /**
     * 计算两个时间的相差分钟
     *
     * @param starttime
     * @param endtime
     * @return
     */
    public static String friendlyMinute(String starttime, String endtime) {
        // The pattern has minute precision, so for parseable input the seconds are zero and the
        // difference is a multiple of 60; the branch below 60 therefore only sees zero or an end
        // time before the start.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        try {
            d1 = formatter.parse(starttime);
            d2 = formatter.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // A string that fails to parse gives "" above. Minutes are truncated, so 150 s gives "2分钟".
        long time = (d2.getTime() - d1.getTime()) / 1000;
        String ftime = "";
        if (time >= 60) {
            ftime = time / (60) + "分钟";
        } else {
            ftime = time + "分钟";
        }
        return ftime;
    }


    //获取文件大小的方法
    /**
     * Turn file size string.
     *
     * @param fileS the file s
     * @return the string
     */
    public static String turnFileSize(long fileS) {

        // The tests are strict, so exactly 1024 gives "1024B" and 1048576 gives "1024.00K"; 1536
        // gives "1.50K". String.format uses the default locale for the decimal separator.
        if (fileS > 1024 * 1024 * 1024) {
            return String.format("%.2f", (float) fileS / (1024 * 1024 * 1024)) + "G";
        } else if (fileS > 1024 * 1024) {
            return String.format("%.2f", (float) fileS / (1024 * 1024)) + "M";
        } else if (fileS > 1024) {
            return String.format("%.2f", (float) fileS / 1024) + "K";

        } else {
            return fileS + "B";
        }
    }

    /**
     * 截取字符串
     * Get short string string.
     *
     * @param str       the str
     * @param maxLength the max length
     * @return the string
     */
    public static String GetShortString(String str, int maxLength) {
        // A string longer than maxLength keeps maxLength - 2 characters plus "..", so the result
        // is exactly maxLength long: "abcdefgh" with 5 gives "abc..". In that branch maxLength
        // below 2 makes substring throw.
        if (str != null) {
            if (str.length() > maxLength) {
                return str.substring(0, (maxLength - 2)) + "..";
            } else {
                return str;
            }
        }
        return "";
    }

    /**
     * 如果str末尾存在regex，则去掉末尾的regex
     *
     * @return
     */
    public static String TrimEnd(String str, String regex) {
        // Despite its name, regex is matched as a plain suffix, not a regular expression.
        if (str == null || "".equals(str) || regex == null || "".equals(regex)) {
            return str;
        }

        if (str.endsWith(regex)) {
            // Since str ends with regex, lastIndexOf finds that final occurrence, so only one copy
            // is removed: "a,," with "," gives "a,".
            return str.substring(0, str.lastIndexOf(regex));
        } else {
            return str;
        }
    }

    /**
     * 如果str开始存在regex，则去掉开头的regex
     *
     * @return
     */
    public static String TrimStart(String str, String regex) {
        if (str == null || "".equals(str) || regex == null || "".equals(regex)) {
            return str;
        }
        // A matching prefix starts at index 0, so the cut falls right after it and only one copy
        // is removed; when str equals the prefix the result is "".
        if (str.startsWith(regex)) {
            if (str.length() > regex.length()) {
                return str.substring(str.indexOf(regex) + regex.length());
            } else {
                return "";
            }
        } else {
            return str;
        }
    }

    /**
     * Get file name no ex string.
     *
     * @param str the str
     * @return the string
     */
    public static String getFileNameNoEx(String str) {
        if ((str != null) && (str.length() > 0)) {
            // Cuts at the last dot anywhere in the string: "a.tar.gz" gives "a.tar", ".hidden"
            // gives "", and "dir.v2/file" gives "dir"; a string without a dot is returned
            // unchanged. dot is always less than the length, so only the dot > -1 test matters.
            int dot = str.lastIndexOf('.');
            if ((dot > -1) && (dot < (str.length()))) {
                return str.substring(0, dot);
            }
        }
        return str;
    }

    /**
     * Pieces are stored under keys "map0", "map1" and so on in split order; code is a regular
     * expression, and null or empty str gives an empty map. HashMap keeps no order, so callers
     * look pieces up by key.
     */
    public static Map<String, String> getStringPartition(String str, String code) {
        Map<String, String> map = new HashMap<String, String>();
        if ((str != null) && (str.length() > 0)) {
            String[] two_parts = str.split(code);
            for (int i = 0; i < two_parts.length; i++) {
                map.put("map" + i, two_parts[i]);
            }
        }
        return map;
    }

    /**
     * 将得到米转换成动态
     *
     * @param meters
     * @return
     */
    public static String ConvertToDistance(String meters) {
        // The value is parsed twice, once raw and once rounded. Under 100 raw meters gives "<100m"
        // even when 99.6 rounds to 100. Under 1000 rounded meters rounds up to the next 10: 123
        // gives "130m" and 995 gives "1000m". Otherwise kilometers: 1000 gives "1.0km" through
        // String.valueOf, 1234 gives "1.2km", and 999.6 gives "1.0km". DecimalFormat rounds
        // half-even, so 1250 gives "1.2km". Non-numeric or null input throws.
        double one = Double.parseDouble(meters);
        String besult;
        long f = Math.round(Double.parseDouble(meters));

        // 小于一百米 就显示 小于一百米
        if (one < 100) {
            besult = "<100m";
        } else if (f < 1000) {
            // 小于一千米的时候向上取整到十米 显示 ###米
            long ffd = f % 10;
            if (ffd != 0) {
                f = f + (10 - ffd);
            }

            besult = String.valueOf(f) + "m";
        } else {
            // 大于一千米
            if (one % 1000 != 0) {
                // 保留一位小数
                DecimalFormat dcmFmt = new DecimalFormat("0.0");
                besult = dcmFmt.format(one / 1000) + "km";
            } else {
                besult = String.valueOf(one / 1000) + "km";
            }
        }

        return besult;
    }

    /**
     * 数组转String
     *
     * @param strs
     * @return
     */
    public static String arrToString(String[] strs) {
        // Joins with commas and no trailing comma; an empty array gives "" and null elements
        // appear as "null".
        String arrString = "";
        for (int i = 0; i < strs.length; i++) {

            if (i == strs.length - 1) {
                arrString = arrString + strs[i];
            } else {
                arrString = arrString + strs[i] + ",";
            }
        }
        return arrString;
    }

    /**
     * list数组转string
     *
     * @param strs
     * @return
     */
    public static String listToString(List<String> strs) {
        // Same joining as arrToString, for a list; an empty list gives "".
        String arrString = "";
        for (int i = 0; i < strs.size(); i++) {

            if (i == strs.size() - 1) {
                arrString = arrString + strs.get(i);
            } else {
                arrString = arrString + strs.get(i) + ",";
            }
        }
        return arrString;
    }

    /**
     * string转数组
     *
     * @param strs
     * @return
     */
    public static String[] stringToArr(String strs, String split) {
        // split is a regular expression and trailing empty strings are dropped, as in
        // getStringArr.
        String[] arr = strs.split(split);
        return arr;
    }

    public static String double2String(double d, int count) {

        // The default-locale formatter rounds half-even to at most count decimals without
        // grouping: 3.14159 with 2 gives "3.14", and 2.5 with 0 gives "2". The loop below scans
        // the fraction from the right, keeps everything up to the last non-zero digit, and returns
        // only the integer part if every digit is zero. In locales that use a comma as decimal
        // separator the "." test fails and the text is returned as formatted.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(count);
        nf.setGroupingUsed(false);
        String sss = nf.format(d);

        if (sss.contains(".")) {
            String[] sArray = sss.split("\\."); // 拆分字符为"." , 然后把结果交给数组sArray
            String s1 = sArray[0];
            String s2 = sArray[1];
            int j = s2.length();
            // 去掉小数部分末尾的0
            for (int i = j; i > 0; i--) {
                String name = s2.substring(i - 1, i);
                if (!name.equals("0")) {
                    return s1 + "." + s2.substring(0, i);
                }
            }
            return s1;
        }

        return sss;
    }

    /**
     * @param d
     * @param count
     * @param def
     * @return
     */
    public static String double2String(Double d, int count, String def) {
        // A null Double returns def; otherwise the primitive overload does the formatting.
        if (d == null)
            return def;
        return double2String(d.doubleValue(), count);
    }


    /**
     * 富文本  文字颜色背景
     *
     * @param st1 显示文字
     * @param st2 设置背景文字
     * @param bgc 颜色
     * @return
     */
    public static SpannableStringBuilder setStringToBg(String st1, String st2, int bgc) {
        //设置文本内容
        String dis_balance = st1 + st2;
        // Both spans cover only st2, from st1.length() to the end, giving it the bgc background
        // and white text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
        // unstyled. bgc is a packed ARGB int, not a color string.
        SpannableStringBuilder style = new SpannableStringBuilder(dis_balance);
        //设置背景色

        style.setSpan(new BackgroundColorSpan(bgc), st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本颜色
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        style.setSpan(fgcspan, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }


    /**
     * 富文本 文字颜色 下划线（不含末尾两个字符）
     */
    public static SpannableStringBuilder setStringToBgUnderLine(String st1, String st2, String fc) {
        String dis_balance = st1 + st2;
        SpannableStringBuilder style = new SpannableStringBuilder(dis_balance);
        // parseColor throws IllegalArgumentException for a string it cannot read, such as one
        // without the leading "#".
        int color = Color.parseColor(fc);
        //设置文本颜色
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(color);
        UnderlineSpan us = new UnderlineSpan();
        // Color and underline cover st2 except its last two characters: "ab" plus "xyz12" styles
        // "xyz". st2 must have at least two characters or the span end falls before its start and
        // setSpan throws.
        style.setSpan(fgcspan, st1.length(), (dis_balance).length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(us, st1.length(), (dis_balance).length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * 富文本 设置尺寸 颜色
     *
     * @param st1 显示文字
     * @param st2 设置背景文字
     * @param bgc 设置颜色
     * @param si  尺寸
     * @return
     */
    public static SpannableStringBuilder setStringToBgSize(boolean isTrue, String st1, String st2, String bgc, int si, boolean isBold) {
        //设置文本内容
        String dis_balance = st1 + st2;
        // isTrue decides which part gets color and size: true styles st1, false styles st2. Color
        // is skipped when bgc is null or empty, and the size is in dip because the second
        // AbsoluteSizeSpan argument is true. Bold, when requested, is always applied to st2
        // whichever part isTrue picked.
        SpannableStringBuilder style = new SpannableStringBuilder(dis_balance);
        //设置文本颜色
        if (isTrue) {
            if (!TextUtils.isEmpty(bgc)) {
                ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor(bgc));
                style.setSpan(fgcspan, 0, st1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置尺寸
            AbsoluteSizeSpan bss = new AbsoluteSizeSpan(si, true);
            style.setSpan(bss, 0, st1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (!TextUtils.isEmpty(bgc)) {
                ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor(bgc));
                style.setSpan(fgcspan, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置尺寸
            AbsoluteSizeSpan bss = new AbsoluteSizeSpan(si, true);
            style.setSpan(bss, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (isBold) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            style.setSpan(span, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


    /**
     * 富文本 设置尺寸 颜色
     *
     * @param st1 显示文字
     * @param st2 设置背景文字
     * @param bgc 设置颜色
     * @param si  尺寸
     * @return
     */
    public static SpannableStringBuilder setStringToBgSize(Context context, String st1, String st2, String bgc, int si, boolean isBold) {
        //设置文本内容
        String dis_balance = st1 + st2;
        // Unlike the boolean overload, color is always applied to st2, so bgc must be a parseable
        // color string or parseColor throws.
        SpannableStringBuilder style = new SpannableStringBuilder(dis_balance);
        //设置文本颜色
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor(bgc));
        style.setSpan(fgcspan, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置尺寸
        AbsoluteSizeSpan bss = new AbsoluteSizeSpan(si, true);
        style.setSpan(bss, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            style.setSpan(span, st1.length(), (dis_balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


    public static String getTwoString(String st) {
        // BigDecimal reads the decimal text exactly and rounds half-up to two places, so "2.345"
        // becomes 2.35 and prints as "2.35"; the "0.00" pattern pads whole numbers, so "7" gives
        // "7.00". Non-numeric text throws NumberFormatException.
        BigDecimal numb = new BigDecimal(st);
        double f = numb.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("0.00").format(f);
    }


    /**
     * Returns the text between the first "@" and the next "#": "a@b#c" gives "b", and with no "#"
     * after it the rest of the string is returned. Input without an "@", or ending in "@", leaves
     * no element 1 and throws ArrayIndexOutOfBoundsException.
     */
    public static String getNeedText(String st) {
        if (!TextUtils.isEmpty(st)) {
            String st1 = getStringArr(st, "@")[1];
            String st2 = getStringArr(st1, "#")[0];
            return st2;
        } else {
            return "";
        }
    }

    /**
     * 字符串切割
     */
    public static String getStringSub(int start, String stst, int sub) {
        // Keeps characters from start and drops the last sub characters: "abcdef" with 1 and 2
        // gives "bcd". Out-of-range bounds throw.
        return stst.substring(start, (stst.length() - sub));
    }

    /**
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // Only digits pass, so signs, decimal points and spaces fail: "-5" gives false.
        // Character.isDigit accepts every Unicode decimal digit, not just ASCII 0 to 9. A true
        // result does not mean toInt will succeed, since long digit strings overflow int.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int i = str.length();

        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


}
