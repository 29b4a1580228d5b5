/*
 * Inflates fragment_radio_list and binds it with ButterKnife in onCreateView. The Unbinder is kept
 * so that onDestroyView can release the view references.
 */
package com.cylario.software.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;

/** 说明 ：广播列表页（分类列表 + 分组频道）；项目里没有页面创建它，也没有它的数据 */
public class RadioListFragment extends Fragment {
    TopTitleBar activityTitle;
    ListView categoryList;
    ExpandableListView contentList;
    View statusBar;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Needs onCreateView to have run first, since unbinder is only set there; unbinding drops
        // the bindings before the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
