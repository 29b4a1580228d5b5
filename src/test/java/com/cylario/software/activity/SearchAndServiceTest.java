/*
 * Covers the search page opened from the home tab and the service tab of MainActivity, against
 * seeded data reached through Store and StubServer. openSearch clicks the first fragment's search
 * button and builds SearchActivity01 from the captured intent. search types a word and fires the
 * IME search action. The history test relies on words persisting between activity instances. The
 * service test clears the services table and then stops the stub server, so its steps must run in
 * that order.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.fragment.ServiceFragment;
import com.cylario.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAndServiceTest extends DetailTestBase {

    /** 首页的搜索按钮打开的搜索页 */
    private static SearchActivity01 openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment in the manager is the home page. Its search button only starts an
        // activity, so the test builds that activity from the started intent.
        click(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.search));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity01.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity01.class, started).setup().get();
    }

    private static void search(SearchActivity01 search, String word) {
        EditText keyword = search.findViewById(R.id.keyword);
        keyword.setText(word);
        // Fires the editor action with IME_ACTION_SEARCH, as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSearchFindsTheSeededItemsAndOpensOneAndAnEmptyKeywordSendsNothing() throws Exception {
        SearchActivity01 search = openSearch();
        // A keyword of only a space counts as empty: it toasts and keeps the result panel hidden.
        search(search, " ");
        settle();
        assertEquals("请输入搜索内容", CircleTestBase.lastToast());
        assertEquals(View.GONE, search.findViewById(R.id.searchResult).getVisibility());

        search(search, "图集");
        await(() -> search.findViewById(R.id.searchResult).isShown());
        settle();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Two seeded galleries match 图集; tapping the first row's root opens GalleriaActivity.
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        assertTrue(texts(list), texts(list).contains("钱塘夜景图集") && texts(list).contains("断桥残雪图集"));
        click(list.getChildAt(0).findViewById(R.id.root));
        assertEquals(GalleriaActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // This word gives 10 rows on the first load, and one load-more brings the total to 16.
        search(search, "资讯文章");
        await(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 16);
        // A word with no match shows the noData view.
        search(search, "没有这个词");
        await(() -> search.findViewById(R.id.noData).isShown());
    }

    @Test
    public void theHistoryKeepsWordsAcrossStartsAndClearsThem() throws Exception {
        SearchActivity01 search = openSearch();
        assertEquals(View.GONE, search.findViewById(R.id.cleanLayout).getVisibility());
        // Eight searches but seven distinct words. The repeated 视频 moves to the front instead of
        // being added twice, giving 视频, 图集, 5, 4, 3, 2, 1. The collapsed grid shows 6 of these,
        // and expand shows all 7.
        for (String word : new String[]{"视频", "1", "2", "3", "4", "5", "图集", "视频"}) {
            search(search, word);
        }
        settle();
        // A fresh instance without an intent reads the stored history.
        search = Robolectric.buildActivity(SearchActivity01.class).setup().get();
        GridView grid = search.findViewById(R.id.gridView);
        assertTrue(search.findViewById(R.id.cleanLayout).isShown());
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("视频", grid.getAdapter().getItem(0));
        assertEquals("图集", grid.getAdapter().getItem(1));
        click(search.findViewById(R.id.expand));
        assertEquals(7, grid.getAdapter().getCount());

        // Clicking position 1 (图集) runs that search and hides the history. Cleaning empties the
        // keyword and shows the history again, with 图集 now first because it was searched last.
        grid.performItemClick(null, 1, 1);
        SearchActivity01 shown = search;
        await(() -> shown.findViewById(R.id.searchResult).isShown());
        assertEquals(View.GONE, search.findViewById(R.id.cleanLayout).getVisibility());
        click(search.findViewById(R.id.clean));
        assertEquals("", ((TextView) search.findViewById(R.id.keyword)).getText().toString());
        assertTrue(search.findViewById(R.id.cleanLayout).isShown());
        assertEquals("图集", grid.getAdapter().getItem(0));

        // The long-click listener is called directly to enter edit mode, which shows finish;
        // finish hides deleteAll again. A second long press followed by deleteAll empties the
        // history, and a new instance finds it still empty.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertTrue(search.findViewById(R.id.finish).isShown());
        click(search.findViewById(R.id.finish));
        assertEquals(View.GONE, search.findViewById(R.id.deleteAll).getVisibility());
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        click(search.findViewById(R.id.deleteAll));
        assertEquals(View.GONE, search.findViewById(R.id.cleanLayout).getVisibility());
        search = Robolectric.buildActivity(SearchActivity01.class).setup().get();
        assertEquals(0, ((GridView) search.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void theServiceTabListsItsGroupsOpensALinkAndShowsEmptyAndFailedLoads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_service));
        // The fragment visible after the tab click is taken to be the service tab.
        Fragment service = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
        assertTrue(service instanceof ServiceFragment);
        ExpandableListView list = service.getView().findViewById(R.id.expandablelistview);
        await(() -> list.getExpandableListAdapter() != null);
        // Two groups, the second holding five children.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(1));
        // Rows exist only after measure and layout. Child 6 is the second group's header, so rows
        // 0 to 5 hold the first group. Child 7 is that group's first child, which opens contents
        // 1006 in WebViewBackActivity.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        assertEquals("政务服务\n", texts(list.getChildAt(6)));
        list.performItemClick(list.getChildAt(7), 7, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewBackActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").endsWith("/h5/contents/1006"));

        SmartRefreshLayout refresh = service.getView().findViewById(R.id.refreshLayout);
        // With the services table cleared, the next refresh shows noData with 暂无服务. Once the
        // server is stopped, the refresh after that fails with the 网络出错了 toast.
        Store.table("services").clear();
        refresh.autoRefresh();
        await(() -> service.getView().findViewById(R.id.noData).isShown());
        assertEquals("暂无服务", ((TextView) service.getView().findViewById(R.id.noScriptText)).getText().toString());
        com.cylario.stubserver.StubServer.stop();
        refresh.autoRefresh();
        await(() -> "网络出错了".equals(CircleTestBase.lastToast()));
    }
}
