/*
 * Shows the paged member list of one circle, lets the user search it, and lets a manager kick
 * members out or flip their is_admin state. Each server call (getMemberList, managerMemberList,
 * quitMemberList) posts its reply as a Message to mHandler. handleMessage then parses the JSON and
 * changes the views on the thread that made the Handler. List state is shared through currentPage,
 * mCircleMembers and the adapter, which is made when first needed, and a successful kick or admin
 * change resets currentPage to 1 and reloads. onCreate has to run before onCreateView, because the
 * first load there needs both mCircleLitterDetail and mHandler.
 */
package com.cylario.software.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.cylario.software.R;
import com.cylario.software.adapter.CircleMemberAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.entity.CircleMember;
import com.cylario.software.interf.CircleMemberClickListener;
import com.cylario.software.myenum.RefreshLayoutEnum;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("ALL")
public class CircleMemberListFragment extends Fragment implements Handler.Callback {
    private static final String TAG = CircleMemberListFragment.class.getSimpleName();
    /**
     * What codes that tell handleMessage which request replied; with MSG_UPDATE_LIST, arg1 carries
     * the load mode's ordinal, and with MSG_MEMBER_MANAGE it carries the type that was sent.
     */
    private static final int MSG_UPDATE_LIST = 1;
    private static final int MSG_MEMBER_MANAGE = 2;
    private static final int MSG_MEMBER_QUIT = 3;
    /**
     * Argument keys that newInstance writes and onCreate reads back; the circle detail travels as
     * a Serializable.
     */
    private static final String ARG_PARAM1 = "CircleLitterDetail";
    private static final String ARG_PARAM2 = "param2";
    /**
     * 1-based page of the next request. Every full reload sets it back to 1 before calling
     * getMemberList, which reads it.
     */
    private int currentPage = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.close)
    FontIconView close;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    @BindView(R.id.root)
    ConstraintLayout root;
    private ViewSkeletonScreen mViewSkeletonScreen;
    /**
     * Circle whose id goes into every request URL, so it must arrive through the arguments before
     * onCreateView starts the first load.
     */
    private CircleLitterDetail mCircleLitterDetail;
    private String mParam2;
    private Handler mHandler;
    private CircleMemberAdapter adapter;
    /**
     * Rows handed to the adapter. A Refresh reply clears and refills it, a LoadMore reply appends
     * to it, and the first Normal reply replaces the list object itself.
     */
    private List<CircleMember> mCircleMembers = new ArrayList<>();

    public CircleMemberListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CircleMemberListFragment.
     */
    public static CircleMemberListFragment newInstance(CircleLitterDetail param1, String param2) {
        CircleMemberListFragment fragment = new CircleMemberListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCircleLitterDetail = (CircleLitterDetail) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Tied to the looper of the thread running onCreate, which for a fragment is the main
        // thread, so every reply is handled where views may be touched.
        mHandler = new Handler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_circle_member_list, container, false);
        ButterKnife.bind(this, view);
        // Pull-to-refresh always reloads page 1 without a keyword, so any search text on screen is
        // cleared to match the list it brings.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            currentPage = 1;
            getMemberList(RefreshLayoutEnum.Refresh, "");
            // close is visible only while the field holds text, so it marks a search that needs
            // clearing.
            if (close.getVisibility() == View.VISIBLE) {
                search_edit.setText("");
                close.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // A page is fetched while currentPage is below 25. From 24 it becomes 25 and page 25
            // is requested. At 25 only the toast shows and the spinner is stopped.
            if (currentPage < 25) {
                currentPage++;
                // Passes the current search text so later pages continue the filtered list: with
                // keyword "a" on page 2, the next pull asks for page 3 with keyword "a".
                getMemberList(RefreshLayoutEnum.LoadMore, search_edit.getText().toString());
            } else {
                refreshLayout.finishLoadMore();
                Toast.makeText(getContext(), "最多显示500条成员", Toast.LENGTH_SHORT).show();
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // close works as the clear button and shows only while there is text.
                close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a search; returning false lets the default editor
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    currentPage = 1;
                    getMemberList(RefreshLayoutEnum.Refresh, v.getText().toString());
                }
                return false;
            }
        });
        // The skeleton covers the page until the first Normal load replies. handleMessage hides it,
        // through listFailed when the load fails.
        mViewSkeletonScreen = Skeleton.bind(root)
                .load(R.layout.skeleton_article_detail)
                .shimmer(true)
                .angle(20)
                .duration(3000)
                .color(R.color.shimmer_color)
                .show();
        // First load; its reply hides the skeleton, and no spinner is involved.
        getMemberList(RefreshLayoutEnum.Normal, "");
        return view;
    }

    @OnClick({R.id.close})
    public void onViewClicked(View view) {
        // A second tap within 500 ms returns early, so it cannot start a duplicate reload.
        if (CommonUtils.isFastDoubleClick(500)) return;
        if (view.getId() == R.id.close) {
            // The empty text also hides close through the TextWatcher above.
            search_edit.setText("");
            currentPage = 1;
            getMemberList(RefreshLayoutEnum.Refresh, "");
        }
    }

    /**
     * Sends a PUT for one member with action 2, and with resualt 0 when type is 0 or 1 for any
     * other type. The type rides back in arg1 so handleMessage can pick the matching toast. A
     * network failure is only printed, so no toast and no reload follow it.
     */
    private void managerMemberList(int type, int user_id) {
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getId() + "/member/user";
        Map<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(2));
        params.put("resualt", String.valueOf(type == 0 ? 0 : 1));
        params.put("user_ids[0]", String.valueOf(user_id));//用户ID
        OkHttpUtils.put(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_MEMBER_MANAGE;
                msg.obj = response;
                msg.arg1 = type;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Requests page currentPage with page_size 20 and status 2, and sends the keyword only when it
     * is non-null and non-empty. Callers set currentPage before calling. The mode goes back as its
     * ordinal in arg1 so handleMessage knows whether to replace the list, append to it or drop the
     * skeleton.
     */
    private void getMemberList(RefreshLayoutEnum refreshLayoutEnum, String searchKeyWord) {
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getId() + "/member/list";
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(20));
        params.put("status", String.valueOf(2));
        if ((searchKeyWord != null) && (!TextUtils.isEmpty(searchKeyWord))) {
            params.put("keyword", searchKeyWord);//搜索关键字（可选）
        }
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                // No reply: handleMessage stops the spinner as for a refused one.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_LIST, refreshLayoutEnum.ordinal(), 0));
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_UPDATE_LIST;
                msg.obj = response;
                msg.arg1 = refreshLayoutEnum.ordinal();
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends a DELETE naming one member in user_ids[0]. The reply returns as MSG_MEMBER_QUIT with
     * no extra arguments, and a failure is only printed.
     */
    private void quitMemberList(Integer user_id) {
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getId() + "/member/info";
        Map<String, String> params = new HashMap<>();
        params.put("user_ids[0]", String.valueOf(user_id));
        OkHttpUtils.delete(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_MEMBER_QUIT;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * A list request that failed or was refused: its spinner stops, the skeleton of a first load
     * goes, and a page that load-more asked for is asked for again next time.
     */
    private void listFailed(int mode) {
        if (mode == RefreshLayoutEnum.LoadMore.ordinal()) {
            // Undoes the increment made by the load-more listener: if page 3 fails, currentPage
            // goes back to 2, so the next pull asks for page 3 again.
            currentPage--;
            refreshLayout.finishLoadMore();
        } else if (mode == RefreshLayoutEnum.Refresh.ordinal()) {
            refreshLayout.finishRefresh();
        } else {
            // Any other mode is the first Normal load, whose skeleton still covers the page.
            mViewSkeletonScreen.hide();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A reply that arrives after the page has gone has no context for its toasts, dialogs and
        // views.
        if (getContext() == null) {
            return false;
        }
        switch (msg.what) {
            case MSG_MEMBER_QUIT:
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // A code of 100000 counts as success here and in the other two cases. Any
                    // other code, or a reply that is not JSON, gets the failure toast.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        // Reloads page 1 without a keyword, so the list drops any active search
                        // even though its text stays in the field.
                        currentPage = 1;
                        getMemberList(RefreshLayoutEnum.Refresh, "");
                        Toast.makeText(getContext(), "踢出成员成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "踢出成员失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "踢出成员失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case MSG_MEMBER_MANAGE:
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        currentPage = 1;
                        getMemberList(RefreshLayoutEnum.Refresh, "");
                        // arg1 is the type that was sent: 0 selects one pair of messages, and any
                        // other value selects the other pair.
                        Toast.makeText(getContext(), msg.arg1 == 0 ? "取消小圈主成功" : "设置小圈主成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), msg.arg1 == 0 ? "取消小圈主失败" : "设置小圈主失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), msg.arg1 == 0 ? "取消小圈主失败" : "设置小圈主失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case MSG_UPDATE_LIST:
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // The member array sits at data.data. If it is absent, toString() throws and
                    // the catch below leaves the list untouched and stops the spinner.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000 && jsonObject.getJSONObject("data") != null) {
                        List<CircleMember> circleMembers = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("data").toString(), CircleMember.class);
                        if (msg.arg1 == RefreshLayoutEnum.Refresh.ordinal()) {
                            mCircleMembers.clear();
                            mCircleMembers.addAll(0, circleMembers);
                            // Refresh mode also comes from a search and from the close button,
                            // which start no pull spinner, so the spinner is stopped only when one
                            // is running.
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh();
                            }
                        } else if (msg.arg1 == RefreshLayoutEnum.LoadMore.ordinal()) {
                            mCircleMembers.addAll(circleMembers);
                            if (refreshLayout.getState() == RefreshState.Loading) {
                                // An empty page ends paging. The layout enters its no-more-data
                                // state, and break skips the noData and adapter update below,
                                // while currentPage keeps its increment.
                                if (circleMembers.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    break;
                                }
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // The first Normal load takes the parsed list object itself rather
                            // than copying into the old one.
                            mCircleMembers = circleMembers;
                            mViewSkeletonScreen.hide();
                        }
                        // noData shows whenever the resulting list is empty, for example after a
                        // keyword search that matches nothing.
                        if (mCircleMembers.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        // The adapter is built on the first successful reply; later replies reuse
                        // it and only pass it fresh data.
                        if (adapter == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                            adapter = new CircleMemberAdapter(getContext());
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.setType(2);
                        adapter.setCircleLitterDetail(mCircleLitterDetail);
                        adapter.setData(mCircleMembers);
                        // A new listener is set on every update. Its callbacks index
                        // mCircleMembers at click time, so they see whichever list the field holds
                        // then.
                        adapter.setCircleMemberClickListener(new CircleMemberClickListener() {
                            @Override
                            public void itemCheckClick(boolean checked, int itemPosition) {

                            }

                            @Override
                            public void quitClick(int itemPosition) {
                                // Kicking out a member needs confirmation; only the positive
                                // button sends the request.
                                AlertDialog deleteDialog = new AlertDialog.Builder(getContext())
                                        .setTitle("确定踢出当前成员？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                quitMemberList(mCircleMembers.get(itemPosition).getUser_id());
                                                dialog.dismiss();
                                            }
                                        }).create();
                                deleteDialog.show();
                            }

                            @Override
                            public void changeClick(int itemPosition) {
                                // Flips the member's admin state: is_admin equal to 1 sends type
                                // 0, and any other value sends type 1.
                                managerMemberList(mCircleMembers.get(itemPosition).getIs_admin() == 1 ? 0 : 1, mCircleMembers.get(itemPosition).getUser_id());
                            }
                        });
                    } else {
                        // A refused reply, or one without data, takes the same path as a failed
                        // call.
                        listFailed(msg.arg1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listFailed(msg.arg1);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
}
