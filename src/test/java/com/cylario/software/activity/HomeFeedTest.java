/*
 * Runs MainActivity's home tab against the stub server with native graphics on a fixed 360x640dp
 * xhdpi screen, so real measured sizes can be checked. One test waits for five columns, finds the
 * first column's single module row and checks that the second row of its icon grid fits inside the
 * grid's pager. The other test opens the second column's feed and follows a live row to the
 * audience screen and an audio row to AudioDetailActivity. The private helpers find a feed row by
 * the text it shows and search a view tree for the icon grid's two-page ViewPager.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylario.software.R;
import com.cylario.software.fragment.ContentHotFragment;
import com.cylario.software.fragment.RecommendFragment;
import com.cylario.software.live.TCAudiencePortraitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest extends DetailTestBase {

    @Test
    public void homeTabShowsColumnsAndBuildsTheFirstColumnsModules() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of the main screen is taken to be the home tab; the cast fails at
        // once if it is not.
        RecommendFragment home = (RecommendFragment) main.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        await(() -> pager.getAdapter().getCount() == 5);
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        // Column pages are child fragments of the home tab and exist only after the pager has its
        // adapter, so they are awaited separately.
        await(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        Fragment page = home.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof ContentHotFragment);
        await(() -> page.getView().findViewById(R.id.recyclerView) != null); // the skeleton covers it until the first reply
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The first column holds a single item, the block with all its modules, which is later
        // taken as the LinearLayout at position 0.
        await(() -> list.getAdapter().getItemCount() == 1);
        // This lets the remaining requests finish before the row is measured, so the texts and the
        // grid are bound when layout runs.
        settle();
        layout(list);
        LinearLayout modules = (LinearLayout) list.getLayoutManager().findViewByPosition(0);
        assertNotNull(modules);
        String shown = texts(modules);
        assertTrue(shown, shown.contains("城市机构") && shown.contains("置顶通知1") && shown.contains("视频"));
        // the icon grid pages 10 items by 2 rows of 4 in its 100dp pager: the second row's labels are not cut off
        ViewPager grid = findPager(modules);
        assertNotNull(grid);
        // The view tagged 0 is the grid's first page. Child 7 is the eighth cell, the last of 2
        // rows of 4, so its label sits lowest on the page.
        GridView cells = grid.findViewWithTag(0).findViewById(R.id.gridView);
        TextView label = cells.getChildAt(7).findViewById(R.id.anchorName);
        assertEquals("服务8", label.getText().toString());
        int[] at = new int[2];
        int[] pagerAt = new int[2];
        label.getLocationInWindow(at);
        grid.getLocationInWindow(pagerAt);
        // This is the label's bottom edge measured from the pager's top. For example, with the
        // 100dp pager 200 px tall at xhdpi, a 30 px label at window y 400 in a pager at y 250 ends
        // at 180 and passes.
        int bottom = at[1] + label.getHeight() - pagerAt[1];
        assertTrue("label bottom " + bottom + " > pager " + grid.getHeight(), bottom <= grid.getHeight());
    }

    @Test
    public void infoStreamOpensATrtcRoomAndAnAudio() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment home = (RecommendFragment) main.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        await(() -> pager.getAdapter().getCount() == 5);
        // Selecting page 1 makes the pager create the second column's fragment, which becomes
        // index 1 in the child fragment manager.
        pager.setCurrentItem(1);
        // column 2 (资讯) shows the pinned and excellent posts
        await(() -> home.getChildFragmentManager().getFragments().size() > 1
                && home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView) != null);
        RecyclerView list = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        // 17 items are expected: a header, 6 pinned posts and 10 excellent posts.
        await(() -> list.getAdapter().getItemCount() == 17);
        layout(list);
        // row() finds the live card by its title; clicking its root view must start the audience
        // screen with the stream name and room id.
        click(row(list, "正在直播：西湖夜游"));
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(TCAudiencePortraitActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("live001", room.getStringExtra("streamName"));
        assertEquals("301", room.getStringExtra("roomId"));
        // the same row id clicked again within a (wall-clock) second is a double click
        Thread.sleep(1100);
        // The list is laid out again so the audio row's view is current before it is looked up by
        // title.
        layout(list);
        click(row(list, "城市之声·晨间音频"));
        Intent audio = shadowOf(main).getNextStartedActivity();
        assertEquals(1201, audio.getIntExtra("audioId", 0));
        // The audio screen is built from the recorded Intent. Its list shows the description only
        // after the detail reply arrives.
        AudioDetailActivity screen = Robolectric.buildActivity(AudioDetailActivity.class, audio).setup().get();
        await(() -> texts(screen.recyclerView).contains("每天早上的城市新闻"));
    }

    /**
     * Returns the R.id.root view inside the first laid-out child whose texts contain the title. It
     * returns null when no laid-out child shows it.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i).findViewById(R.id.root);
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order. A ViewPager matches only when its adapter has exactly
     * two pages, which picks out the icon grid among the other pagers in the module row.
     */
    private static ViewPager findPager(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof ViewPager && ((ViewPager) child).getAdapter() != null
                    && ((ViewPager) child).getAdapter().getCount() == 2) {
                return (ViewPager) child;
            }
            if (child instanceof android.view.ViewGroup) {
                ViewPager found = findPager((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
