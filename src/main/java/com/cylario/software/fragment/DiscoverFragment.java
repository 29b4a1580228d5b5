/*
 * Builds the Discover tab from one request: it fetches the circle lists, shows their names in a
 * ListView, and opens CircleMoreListActivity with the tapped list's id. The refresh button runs
 * the same request again. A failed call or a code other than 100000 shows the error view and keeps
 * the rows already listed.
 */
package com.cylario.software.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.activity.CircleMoreListActivity;
import com.cylario.software.customview.TopTitleBar;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 说明 ：“发现”标签页；列出服务端的圈子列表，点一行进入该列表的全部圈子 */
public class DiscoverFragment extends Fragment {
    View statusBar;
    TopTitleBar activtyTitle;
    private ListView list;
    private View noData;
    private View networkError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        list = view.findViewById(R.id.list);
        noData = view.findViewById(R.id.noData);
        networkError = view.findViewById(R.id.networkError);
        // Refresh runs the same request; the result replaces the adapter only on success.
        view.findViewById(R.id.refresh).setOnClickListener(v -> getCircleLists());
        getCircleLists();
        return view;
    }

    private void getCircleLists() {
        // Hidden before each try, so the error view reflects only the latest request.
        networkError.setVisibility(View.GONE);
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.getMoreCircleList, null, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                networkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Also covers a body that parses to nothing, which fastjson returns as null.
                if (jsonObject == null || jsonObject.getIntValue("code") != 100000) {
                    networkError.setVisibility(View.VISIBLE);
                    return;
                }
                // Names are added in array order, so a row's position equals its index here.
                JSONArray circleLists = jsonObject.getJSONArray("data");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < circleLists.size(); i++) {
                    names.add(circleLists.getJSONObject(i).getString("name"));
                }
                // An empty array shows the no-data view over an empty list.
                noData.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, names));
                // The listener closes over this response's array, so a tapped row always maps to
                // the id of the circle list shown in it.
                list.setOnItemClickListener((parent, row, position, id) -> {
                    Intent it = new Intent(getContext(), CircleMoreListActivity.class);
                    // getString also turns a numeric id into text, for example 3 becomes "3".
                    it.putExtra("circleListId", circleLists.getJSONObject(position).getString("id"));
                    startActivity(it);
                });
            }
        });
    }
}
