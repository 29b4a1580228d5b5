package com.cylario.software.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;

/** 说明 ：“发现”标签页；项目里没有它的内容来源，只有标题栏 */
public class DiscoverFragment extends Fragment {
    View statusBar;
    TopTitleBar activtyTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
