package com.cylario.software.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** 说明 ：“服务”标签页：分组的服务列表；项目里没有服务的数据来源，显示空状态 */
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
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> layout.finishRefresh());
        expandablelistview.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        noScriptText.setText("暂无服务");
        return view;
    }
}
