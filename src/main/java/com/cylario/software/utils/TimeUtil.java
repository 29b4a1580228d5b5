/*
 * Parses server timestamps in a fixed pattern and turns them into relative labels or a live-start
 * countdown. Both public methods rely on parse, which turns empty or malformed input into null.
 */
package com.cylario.software.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 说明 ：时间显示 */
public class TimeUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** "yyyy-MM-dd HH:mm:ss" → 刚刚 / N分钟前 / N小时前 / MM-dd HH:mm / yyyy-MM-dd；无法解析返回 "" */
    public static String formatDateTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        // A future time gives a negative diff and also shows as 刚刚. A time 90 s ago gives 90000 /
        // 60000 = 1, so "1分钟前".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < 24 * HOUR) {
            return diff / HOUR + "小时前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Older than a day: a time in the current calendar year shows month, day and time, and
        // earlier years show only the date.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date);
    }

    /** 距开始的秒数（向上取整）：超过 10 秒返回 -1（未开始），1..10 为倒计时，已开始返回 0；无法解析返回 0 */
    public static long getCountDownTime(String start) {
        Date date = parse(start);
        if (date == null) {
            return 0;
        }
        // Rounded up, so 2.3 s left counts as 3, and 10.5 s left becomes 11, which gives -1.
        long remain = (long) Math.ceil((date.getTime() - System.currentTimeMillis()) / 1000d);
        if (remain > 10) {
            return -1;
        }
        return Math.max(remain, 0);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new formatter is made per call because SimpleDateFormat isn't thread-safe. Parsing
            // uses the device's default time zone.
            return new SimpleDateFormat(PATTERN, Locale.CHINESE).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
