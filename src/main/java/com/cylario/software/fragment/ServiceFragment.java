/*
 * Loads the grouped service list from the server and shows it in an expandable list with every
 * group open. When there are no groups it shows the empty-state panel instead. onCreateView calls
 * load() once, and pull-to-refresh calls the same load(), so the first show and each refresh both
 * rebuild the adapter from the reply. Tapping a service hands its link, title and icon to
 * CommonUtils.jumpTo.
 */
package com.cylario.software.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 说明 ：“服务”标签页：分组的服务列表，点服务打开它的链接 */
public class ServiceFragment extends Fragment {
    View statusBar;
    TopTitleBar activtyTitle;
    ExpandableListView expandablelistview;
    SmartRefreshLayout refreshLayout;
    TextView noScriptText;
    LinearLayout noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, view);
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        // Each pull reruns the whole request, and its reply replaces the adapter and click
        // listener.
        refreshLayout.setOnRefreshListener(layout -> load());
        noScriptText.setText("暂无服务");
        load();
        return view;
    }

    private void load() {
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.services, null, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, String response) {
                // Both callbacks stop the refresh spinner first, so it ends whatever the reply
                // holds.
                refreshLayout.finishRefresh();
                JSONObject jo = JSONObject.parseObject(response);
                // A reply that doesn't parse to an object, or whose code isn't 100000, becomes an
                // empty array, so the screen falls through to the empty state.
                JSONArray data = jo == null || jo.getIntValue("code") != 100000 ? new JSONArray() : jo.getJSONArray("data");
                List<JSONObject> groups = data.toJavaList(JSONObject.class);
                // Kept parallel to groups: entry i holds the children of group i. The adapter and
                // the click listener both rely on this index match.
                List<List<JSONObject>> services = new ArrayList<>();
                for (JSONObject group : groups) {
                    services.add(group.getJSONArray("services").toJavaList(JSONObject.class));
                }
                // Groups show their "name" and children their "title" in the stock one-line
                // layouts; fastjson's JSONObject is a Map, so the lists can be passed to the
                // adapter directly.
                expandablelistview.setAdapter(new SimpleExpandableListAdapter(getContext(),
                        groups, android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                        services, android.R.layout.simple_list_item_1, new String[]{"title"}, new int[]{android.R.id.text1}));
                // Every group is expanded so services show without a tap on their header.
                for (int i = 0; i < groups.size(); i++) {
                    expandablelistview.expandGroup(i);
                }
                expandablelistview.setOnChildClickListener((parent, v, group, child, id) -> {
                    // The group and child positions from the click index straight into services.
                    JSONObject service = services.get(group).get(child);
                    CommonUtils.jumpTo(getActivity(), service.getString("link"), service.getString("title"), service.getString("icon"));
                    // Returning true marks the click as handled.
                    return true;
                });
                // List and empty panel swap on whether any group came back.
                expandablelistview.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
                noData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishRefresh();
                // On a network failure the list keeps what it last showed; only a toast appears.
                ToastUtils.show("网络出错了");
            }
        });
    }
}
