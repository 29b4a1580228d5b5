/*
 * Checks TimeUtil.formatDateTime and getCountDownTime using timestamps taken relative to the
 * current clock and formatted as "yyyy-MM-dd HH:mm:ss". Recent times come back relative. Older
 * times come back as a date whose pattern depends on whether the year matches the current one.
 * null, empty and unparseable strings give an empty string.
 */
package com.cylario.software.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * A negative ms yields a future time, which the countdown test relies on.
     */
    private static String ago(long ms) {
        return format(new Date(System.currentTimeMillis() - ms));
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(date);
    }

    @Test
    public void formatDateTime_recentTimesAreRelative() {
        // 10 s ago gives "刚刚", 5 min 5 s ago gives "5分钟前", and 3 h 5 s ago gives "3小时前".
        assertEquals("刚刚", TimeUtil.formatDateTime(ago(10_000)));
        assertEquals("5分钟前", TimeUtil.formatDateTime(ago(5 * 60_000 + 5_000)));
        assertEquals("3小时前", TimeUtil.formatDateTime(ago(3 * 3_600_000 + 5_000)));
    }

    @Test
    public void formatDateTime_olderTimesShowTheDate() {
        Date twoDaysAgo = new Date(System.currentTimeMillis() - 2 * 24 * 3_600_000L);
        Calendar then = Calendar.getInstance();
        then.setTime(twoDaysAgo);
        // The expected pattern is chosen the same way the code under test must choose, so the
        // check holds even when the two days span a year change. A fixed timestamp from a past
        // year shows only its yyyy-MM-dd part.
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        String expected = new SimpleDateFormat(sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINESE)
                .format(twoDaysAgo);
        assertEquals(expected, TimeUtil.formatDateTime(format(twoDaysAgo)));
        assertEquals("2019-03-05", TimeUtil.formatDateTime("2019-03-05 08:00:00"));
    }

    @Test
    public void formatDateTime_badInputIsEmpty() {
        assertEquals("", TimeUtil.formatDateTime(null));
        assertEquals("", TimeUtil.formatDateTime(""));
        assertEquals("", TimeUtil.formatDateTime("yesterday"));
    }

    @Test
    public void getCountDownTime_notStartedCountdownAndRunning() {
        // The result is in seconds. One minute ahead gives -1 (not started). 5.5 s ahead gives 5
        // or 6, which allows for rounding and for time passing during the call. 30 s in the past
        // gives 0.
        assertEquals(-1, TimeUtil.getCountDownTime(ago(-60_000)));
        long countdown = TimeUtil.getCountDownTime(ago(-5_500));
        assertTrue(countdown >= 5 && countdown <= 6);
        assertEquals(0, TimeUtil.getCountDownTime(ago(30_000)));
    }
}
