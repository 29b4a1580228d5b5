/*
 * An empty fragment shell whose only content is the GetContent enum.
 */
package com.cylario.software.fragment;

import androidx.fragment.app.Fragment;

/** 只剩加载方式的枚举（CircleMoreListActivity 拿它的序号与 RefreshLayoutEnum 比较），没有地方显示这个页面 */
public class ColumnFragment extends Fragment {

    /**
     * Constant order matters, since ordinals 0, 1 and 2 are compared.
     */
    public enum GetContent {
        Refresh,
        LoadMore,
        Normal
    }
}
