/*
 * Search screen that stores keyword history in shared preferences as a JSON string array and shows
 * it in a grid until a search returns results. A search moves the word to the front of history,
 * saves it, and loads page 1; load-more then asks for loadedPage + 1. Each accepted reply replaces
 * or extends the results shown through ColumnContentAdapter on a single "全部" pager page.
 * Long-pressing a word enters editing mode, where delete-all clears both the list and the stored
 * value. The editing and expanded flags feed showHistory, which redraws the whole history area.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.adapter.ColumnContentAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** 说明 ：搜索页：按标题搜内容，结果分页显示；搜索历史存在偏好设置里，长按历史词进入删除状态 */
public class SearchActivity01 extends AppCompatActivity {
    /**
     * Number of history words shown before the expand button is tapped.
     */
    private static final int HISTORY_SHOWN = 6;
    TextView searchCancel;
    EditText keyword;
    TextView clean;
    TabLayout tabPageIndicator;
    ViewPager viewPager;
    LinearLayout searchResult;
    FontIconView expand;
    TextView deleteAll;
    TextView finish;
    TextView historyText;
    GridView gridView;
    LinearLayout cleanLayout;
    FontIconView scan;
    private final List<String> history = new ArrayList<>();
    private final List<ColumnContent> results = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    private ColumnContentAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View noData;
    private boolean editing;
    private boolean expanded;
    private String searched;
    private int loadedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search01);
        ButterKnife.bind(this);
        // Stored history is read once here; a missing value defaults to an empty JSON array.
        history.addAll(JSON.parseArray(SharedPreferencesUtils.getStringValue("searchHistory", "[]"), String.class));
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        gridView.setAdapter(historyAdapter);
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            keyword.setText(historyAdapter.getItem(position));
            search();
        });
        // setEditing returns true, which consumes the long press so the item click does not also
        // fire.
        gridView.setOnItemLongClickListener((parent, v, position, id) -> setEditing(true));
        // Only the IME search action triggers a search; search always returns true, so that action
        // counts as handled.
        keyword.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH && search());
        clean.setOnClickListener(v -> {
            keyword.setText("");
            showHistory();
        });
        deleteAll.setOnClickListener(v -> {
            history.clear();
            // Writes an empty array rather than removing the key, matching the default read in
            // onCreate.
            SharedPreferencesUtils.setStringValue("searchHistory", "[]");
            setEditing(false);
        });
        finish.setOnClickListener(v -> setEditing(false));
        expand.setOnClickListener(v -> {
            expanded = true;
            showHistory();
        });

        // 结果区只有一页“全部”：内容行和首页栏目用同一个 ColumnContentAdapter
        View all = getLayoutInflater().inflate(R.layout.fragment_content, viewPager, false);
        refreshLayout = all.findViewById(R.id.refreshLayout);
        noData = all.findViewById(R.id.noData);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColumnContentAdapter(this, list, results);
        list.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more drives paging, starting from loadedPage + 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> load(loadedPage + 1));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(all);
                return all;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same cached view that instantiateItem added.
                container.removeView(all);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "全部";
            }
        });
        tabPageIndicator.setupWithViewPager(viewPager);
        showHistory();
    }

    /** 没有结果时显示历史：默认只显示前几个，expand 显示其余的 */
    private void showHistory() {
        searchResult.setVisibility(View.GONE);
        // The history block is hidden entirely when the list is empty.
        cleanLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        deleteAll.setVisibility(editing ? View.VISIBLE : View.GONE);
        finish.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Expand shows only while collapsed and when there are more than HISTORY_SHOWN words; with
        // 8 words the grid shows the first 6 plus the button.
        expand.setVisibility(expanded || history.size() <= HISTORY_SHOWN ? View.GONE : View.VISIBLE);
        historyAdapter.clear();
        // min keeps subList in range for histories shorter than six; expanded shows every word.
        historyAdapter.addAll(expanded ? history : history.subList(0, Math.min(HISTORY_SHOWN, history.size())));
    }

    private boolean setEditing(boolean editing) {
        this.editing = editing;
        showHistory();
        return true;
    }

    /** 关键词放到历史最前（不重复），从第一页搜起 */
    private boolean search() {
        // Input is trimmed, so a keyword of only spaces counts as empty and triggers the toast.
        String word = keyword.getText().toString().trim();
        if (word.isEmpty()) {
            ToastUtils.show("请输入搜索内容");
            return true;
        }
        // Removing first keeps each word once: searching "a" with history [b, a] gives [a, b].
        history.remove(word);
        history.add(0, word);
        SharedPreferencesUtils.setStringValue("searchHistory", JSON.toJSONString(history));
        // Later load-more pages reuse this word, not whatever is in the box at that time.
        searched = word;
        load(1);
        return true;
    }

    private void load(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searched);
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.search, params, new OkHttpCallback(this) {
            @Override
            public void onResponse(Call call, String response) {
                // Ends the load-more animation on every reply, including ones rejected below.
                refreshLayout.finishLoadMore();
                JSONObject jo = JSONObject.parseObject(response);
                // Replies without success code 100000 leave the results and the visible area
                // unchanged.
                if (jo == null || jo.getIntValue("code") != 100000) {
                    return;
                }
                JSONObject data = jo.getJSONObject("data");
                // loadedPage advances only on an accepted reply, so a failed load-more asks for
                // the same page next time.
                loadedPage = page;
                if (page == 1) {
                    results.clear();
                }
                results.addAll(JSONObject.parseArray(data.getJSONArray("data").toJSONString(), ColumnContent.class));
                adapter.notifyDataSetChanged();
                // Load-more stays enabled while the page just loaded is below last_page; loading
                // page 3 of 3 turns it off.
                refreshLayout.setEnableLoadMore(page < data.getIntValue("last_page"));
                noData.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                cleanLayout.setVisibility(View.GONE);
                searchResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishLoadMore();
                ToastUtils.show("网络出错了");
            }
        });
    }

    /** 取消关闭页面；扫码：项目里没有扫码功能 */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.searchCancel) {
            // Other clicks routed here, such as scan, do nothing.
            finish();
        }
    }
}
