package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylario.software.R;
import com.cylario.software.fragment.ContentHotFragment;
import com.cylario.software.fragment.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends DetailTestBase {

    @Test
    public void homeTabShowsColumnsAndBuildsTheFirstColumnsModules() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment home = (RecommendFragment) main.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        await(() -> pager.getAdapter().getCount() == 5);
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        await(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        Fragment page = home.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof ContentHotFragment);
        await(() -> page.getView().findViewById(R.id.recyclerView) != null); // the skeleton covers it until the first reply
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        settle();
        layout(list);
        LinearLayout modules = (LinearLayout) list.getLayoutManager().findViewByPosition(0);
        assertNotNull(modules);
        String shown = texts(modules);
        assertTrue(shown, shown.contains("城市机构") && shown.contains("置顶通知1") && shown.contains("视频"));
        // the icon grid pages 10 items by 2 rows of 4, and its pager takes page 0's height once
        ViewPager grid = findPager(modules);
        assertNotNull(grid);
        assertEquals(grid.getChildAt(0).getHeight(), grid.getLayoutParams().height);
    }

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
