/*
 * Pins the output of the CommonUtils formatting helpers and the click throttling of CommonUtils
 * and ClickUtil, using literal inputs and expected strings. Two tests change shared state: the
 * ServerInfo root and the station held in MyApplication. tearDown restores both after every test,
 * and setStation writes the station field by reflection. The double-click tests sleep 250 ms, past
 * the 200 ms window, so that a later click counts again.
 */
package com.cylario.software.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cylario.software.MyApplication;
import com.cylario.software.entity.Station;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @After
    public void tearDown() throws Exception {
        // Puts back the root and a station with both flags on, so a changed root or station flag
        // does not leak into the next test.
        ServerInfo.setRoot("http://127.0.0.1:18080");
        setStation(new Station(1, 1));
    }

    private static void setStation(Station station) throws Exception {
        // Throws NoSuchFieldException if MyApplication has no field named "station".
        Field field = MyApplication.class.getDeclaredField("station");
        field.setAccessible(true);
        field.set(MyApplication.getInstance(), station);
    }

    @Test
    public void showNumbers_switchToTenThousandsFrom10000() {
        // Up to 9999 the number stays plain. From 10000 it becomes ten-thousands with one decimal:
        // 12345 gives 1.2345, shown as "1.2w". getShowNumber shows 256000 as "25.6万".
        assertEquals("9999", CommonUtils.getShowNumberPlayW(9999));
        assertEquals("1.0w", CommonUtils.getShowNumberPlayW(10000));
        assertEquals("1.2w", CommonUtils.getShowNumberPlayW(12345));
        assertEquals("0", CommonUtils.getShowNumber(0));
        assertEquals("25.6万", CommonUtils.getShowNumber(256000));
    }

    @Test
    public void getShowTime_minutesOrHours() {
        // The input is milliseconds. 65_000 is 65 s, giving "01:05". 3_599_000 is 59 min 59 s and
        // still uses mm:ss. 3_723_000 is 1 h 2 min 3 s and gains an hours field, "01:02:03".
        assertEquals("00:00", CommonUtils.getShowTime(0));
        assertEquals("01:05", CommonUtils.getShowTime(65_000));
        assertEquals("59:59", CommonUtils.getShowTime(3_599_000));
        assertEquals("01:02:03", CommonUtils.getShowTime(3_723_000));
    }

    @Test
    public void getOssResize_padsToWidthAndHeight() {
        // Arguments are (width, height), but the query lists h_200 before w_300.
        assertEquals("?x-oss-process=image/resize,m_pad,h_200,w_300", CommonUtils.getOssResize(300, 200));
    }

    @Test
    public void isInlink_onlyTheAppsOwnH5Pages() {
        // True only for URLs under ServerInfo.h5IP; another host and null both give false. After
        // setRoot, only URLs on the new root count, so h5IP has to follow the current root.
        assertTrue(CommonUtils.isInlink(ServerInfo.h5IP + "/character?id=1"));
        assertFalse(CommonUtils.isInlink("https://example.com/h5/page"));
        assertFalse(CommonUtils.isInlink(null));
        // 换根地址后跟着变
        ServerInfo.setRoot("http://127.0.0.2:9000");
        assertTrue(CommonUtils.isInlink("http://127.0.0.2:9000/h5/orgs/3"));
        assertFalse(CommonUtils.isInlink("http://127.0.0.1:18080/h5/orgs/3"));
    }

    @Test
    public void setReadsAndComment_followsStationFlags() throws Exception {
        TextView tv = new TextView(MyApplication.getContext());
        // The second argument (3) is the comment count and the third (12345) the read count, and
        // reads use the same 10000 switch. The assertions show the station's first flag gates
        // reads and the second gates comments. When both are shown they are separated by two
        // spaces; with both flags off the text is empty.
        CommonUtils.setReadsAndComment(tv, 3, 12345);
        assertEquals("1.2w阅读  3评论", tv.getText().toString());
        setStation(new Station(1, 0));
        CommonUtils.setReadsAndComment(tv, 3, 20);
        assertEquals("20阅读", tv.getText().toString());
        setStation(new Station(0, 1));
        CommonUtils.setReadsAndComment(tv, 3, 20);
        assertEquals("3评论", tv.getText().toString());
        setStation(new Station(0, 0));
        CommonUtils.setReadsAndComment(tv, 3, 20);
        assertEquals("", tv.getText().toString());
    }

    @Test
    public void isFastDoubleClick_blocksClicksWithinTheWindow() throws Exception {
        // The first call records the time and returns false. A second call within 200 ms is
        // flagged, and after 250 ms a call passes again.
        assertFalse(CommonUtils.isFastDoubleClick(200));
        assertTrue(CommonUtils.isFastDoubleClick(200));
        Thread.sleep(250);
        assertFalse(CommonUtils.isFastDoubleClick(200));
    }

    @Test
    public void clickUtil_isDoubleClickPerActivityAndView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        View button = new View(activity);
        button.setId(1);
        View other = new View(activity);
        other.setId(2);
        // Tracked per view id: a second click on id 1 is flagged, while the first click on id 2 is
        // not. After 250 ms, with an explicit 200 ms window, id 1 passes again.
        assertFalse(ClickUtil.isDoubleClick(activity, button));
        assertTrue(ClickUtil.isDoubleClick(activity, button));
        assertFalse(ClickUtil.isDoubleClick(activity, other));
        Thread.sleep(250);
        assertFalse(ClickUtil.isDoubleClick(activity, 200, button));
        // 另一个 Activity 的同一个 view id 单独计算
        Activity second = Robolectric.buildActivity(Activity.class).get();
        assertFalse(ClickUtil.isDoubleClick(second, button));
    }
}
