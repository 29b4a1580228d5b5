/*
 * Shows the pending members of one circle page by page and lets the user tick rows and approve or
 * refuse them together. onCreateView covers the page with a skeleton and asks for page 1. Every
 * network reply is posted to mHandler, so handleMessage parses the JSON and touches views on the
 * main thread. Three pieces of state are shared across these calls: currentPage, mCircleMembers
 * and the ticked user ids in ids. The fragment must be built through newInstance with a non-null
 * CircleLitterDetail, because every request URL is built from its id.
 */
package com.cylario.software.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.cylario.software.R;
import com.cylario.software.adapter.CircleMemberAdapter;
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

/**
 * Implementing Handler.Callback routes each reply from an OkHttp callback thread into
 * handleMessage, on the looper of the thread that created mHandler in onCreate.
 */
public class CircleAuditMemberFragment extends Fragment implements Handler.Callback{
    private static final String TAG = CircleAuditMemberFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "CircleLitterDetail";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The two message kinds; arg1 carries the list mode's ordinal for MSG_UPDATE_LIST, or the
     * audit type (0 refuse, 1 agree) for MSG_MEMBER_AUDIT.
     */
    private static final int MSG_UPDATE_LIST = 0X01;
    private static final int MSG_MEMBER_AUDIT = 0X02;
    private CircleLitterDetail mCircleLitterDetail;
    private String mParam2;

    private CircleMemberAdapter adapter;
    private Handler mHandler;
    private ViewSkeletonScreen mViewSkeletonScreen;
    /**
     * This is the list the adapter shows. The Normal case replaces the reference, while Refresh
     * and LoadMore change it in place.
     */
    private List<CircleMember> mCircleMembers = new ArrayList<>();
    /**
     * The 1-based page that the next list request sends. Load-more raises it before asking,
     * listFailed lowers it again when that page fails, and refresh and a successful audit reset it
     * to 1.
     */
    private int currentPage = 1;
    /**
     * User ids of the ticked rows, sent as indexed user_ids keys by auditMemberList. A refresh and
     * a successful audit both clear it.
     */
    private List<Integer> ids = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    @BindView(R.id.agree_layout)
    LinearLayout agree_layout;
    @BindView(R.id.refuse_layout)
    LinearLayout refuse_layout;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.root)
    ConstraintLayout root;

    public CircleAuditMemberFragment() {
        // Required empty public constructor
    }

    /**
     * The detail object goes into the arguments as a Serializable so that onCreate can read it
     * back, including when the fragment is recreated.
     */
    public static CircleAuditMemberFragment newInstance(CircleLitterDetail circleLitterDetail, String param2) {
        CircleAuditMemberFragment fragment = new CircleAuditMemberFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, circleLitterDetail);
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
        // Created before onCreateView fires any request, so every callback has a handler to post
        // to.
        mHandler = new Handler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_circle_audit_member, container, false);
        ButterKnife.bind(this,view);
        refreshLayout.setOnRefreshListener(refreshLayout->{
            // Refresh goes back to page 1; the Refresh case in handleMessage then clears the old
            // rows before adding the new ones.
            currentPage = 1;
            getAuditMemberList(RefreshLayoutEnum.Refresh,"");
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The cap is checked before the increment, so the last page ever requested is page 25.
            if(currentPage<25){
                currentPage++;
                getAuditMemberList(RefreshLayoutEnum.LoadMore,"");
            }else{
                refreshLayout.finishLoadMore();
                Toast.makeText(getContext(), "最多显示500条待审成员", Toast.LENGTH_SHORT).show();
            }
        });
        // The buttons start disabled and are enabled only when at least one row is ticked.
        setButtonState(false);

        // The skeleton covers root until the first list response or its failure hides it.
        mViewSkeletonScreen = Skeleton.bind(root)
                .load(R.layout.skeleton_article_detail)
                .shimmer(true)
                .angle(20)
                .duration(3000)
                .color(R.color.shimmer_color)
                .show();
        // Normal is the only case in handleMessage that replaces mCircleMembers. The Refresh and
        // LoadMore cases fill the empty list it starts with when the first load failed.
        getAuditMemberList(RefreshLayoutEnum.Normal,"");
        return view;
    }
    @OnClick({R.id.refuse_layout, R.id.agree_layout})
    public void onViewClicked(View view) {
        // Clicks that come within 500 ms of the previous one are ignored, so one tap cannot send
        // two audit requests.
        if (CommonUtils.isFastDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.refuse_layout:
                // The number passed here becomes the resualt parameter and also chooses the toast
                // text in handleMessage.
                auditMemberList(0);
                break;
            case R.id.agree_layout:
                auditMemberList(1);
                break;
        }
    }

    /**
     * false marks both layouts activated, makes them unclickable and uses the dim text colour;
     * true does the reverse.
     */
    private void setButtonState(boolean state){
        if(!state){
            refuse_layout.setActivated(true);
            refuse_layout.setClickable(false);
            agree_layout.setActivated(true);
            agree_layout.setClickable(false);
            tv_refuse.setTextColor(getResources().getColor(R.color.x33242424));
        }else{
            refuse_layout.setActivated(false);
            refuse_layout.setClickable(true);
            agree_layout.setActivated(false);
            agree_layout.setClickable(true);
            tv_refuse.setTextColor(getResources().getColor(R.color.FF242424));
        }
    }

    private void auditMemberList(int type){
        // Sends one PUT for all ticked users. With ids [7, 9] the form carries action=1, resualt=0
        // or 1, user_ids[0]=7 and user_ids[1]=9.
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getId() + "/member/user";
        Map<String,String> params = new HashMap<>();
        params.put("action",String.valueOf(1));
        params.put("resualt",String.valueOf(type==0?0:1));
        if(ids.size()>0) {
            for (int i = 0; i < ids.size(); i++) {
                params.put("user_ids["+i+"]",String.valueOf(ids.get(i)));
            }
        }
        // On failure only the stack trace is printed. No message is posted, so the list, the ticks
        // and the buttons stay as they were.
        OkHttpUtils.put(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_MEMBER_AUDIT;
                msg.obj = response;
                msg.arg1 = type;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void getAuditMemberList(RefreshLayoutEnum refreshLayoutEnum,String searchKeyWord) {
        // Requests pages of 20 rows with status 1. Together with the 25-page cap in the load-more
        // listener, this gives the 500-row limit named in the toast.
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getId() + "/member/list";
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(currentPage));
        params.put("page_size",String.valueOf(20));
        params.put("status", String.valueOf(1));
        // Every call in this file passes an empty keyword, so the keyword parameter is never added
        // here.
        if(searchKeyWord!=null && !TextUtils.isEmpty(searchKeyWord)){
            params.put("keyword",searchKeyWord);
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
                // The mode's ordinal travels in arg1 so that handleMessage knows whether to
                // replace, clear or append the rows.
                msg.arg1 = refreshLayoutEnum.ordinal();
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * A list request that failed or was refused: its spinner stops, the skeleton of a first load
     * goes, and a page that load-more asked for is asked for again next time.
     */
    private void listFailed(int mode) {
        // Lowering the page undoes the increment made by the load-more listener, so the next pull
        // asks for the same page again.
        if (mode == RefreshLayoutEnum.LoadMore.ordinal()) {
            currentPage--;
            refreshLayout.finishLoadMore();
        } else if (mode == RefreshLayoutEnum.Refresh.ordinal()) {
            refreshLayout.finishRefresh();
        } else {
            mViewSkeletonScreen.hide();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A reply that arrives after the page has gone has no context for its toasts and views.
        if (getContext() == null) {
            return false;
        }
        switch (msg.what){
            case MSG_UPDATE_LIST:
                try {
                    String response = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // A response counts as successful only with code 100000 and a non-null data
                    // object. The rows are read from the nested data.data array.
                    if(jsonObject!=null && jsonObject.getIntValue("code")==100000 && jsonObject.getJSONObject("data")!=null){
                        List<CircleMember> circleMemberList = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("data").toString(), CircleMember.class);
                        if(msg.arg1 == RefreshLayoutEnum.Refresh.ordinal()){
                            mCircleMembers.clear();
                            mCircleMembers.addAll(0,circleMemberList);
                            // The reloaded rows come unticked, so the ticked ids go too.
                            ids.clear();
                            setButtonState(false);
                            // A refresh started after an audit has no spinner running, so
                            // finishing is done only while the layout is actually refreshing.
                            if(refreshLayout.getState() == RefreshState.Refreshing){
                                refreshLayout.finishRefresh();
                            }
                        }else if(msg.arg1 == RefreshLayoutEnum.LoadMore.ordinal()){
                            mCircleMembers.addAll(circleMemberList);
                            if(refreshLayout.getState() == RefreshState.Loading){
                                // An empty page means the list has ended. Returning here skips the
                                // adapter update, which is harmless because nothing was appended.
                                if(circleMemberList.size()==0){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    return false;
                                }else{
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }else{
                            // For the first load, the parsed list itself becomes mCircleMembers.
                            mCircleMembers =  circleMemberList;
                            // The skeleton goes with the first response; listFailed hides it when
                            // that response fails.
                            mViewSkeletonScreen.hide();
                        }
                        if(mCircleMembers.size()==0){
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            noData.setVisibility(View.GONE);
                        }
                        // The layout manager and the adapter are created on the first successful
                        // response and reused after that.
                        if(adapter == null){
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                            adapter = new CircleMemberAdapter(getContext());
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.setType(1);
                        // The adapter is given the same list object that the click listener
                        // indexes by position, so each itemPosition maps to the right member.
                        adapter.setData(mCircleMembers);
                        // The listener is installed again on every response; only itemCheckClick
                        // does anything.
                        adapter.setCircleMemberClickListener(new CircleMemberClickListener() {
                            @Override
                            public void changeClick(int itemPosition) {

                            }

                            @Override
                            public void quitClick(int itemPosition) {

                            }

                            @Override
                            public void itemCheckClick(boolean checked,int itemPosition) {
                                if(checked){
                                    // A ticked row adds its user_id to the ids sent by
                                    // auditMemberList.
                                    int id = mCircleMembers.get(itemPosition).getUser_id();
                                    ids.add(id);
                                }else {
                                    // Unticking removes the entry whose value equals that row's
                                    // user_id.
                                    for (int i = 0; i < ids.size(); i++) {
                                        if(ids.get(i).equals(mCircleMembers.get(itemPosition).getUser_id())){
                                            ids.remove(i);
                                        }
                                    }
                                }
                                Log.d(TAG, "itemCheckClick: ids.size():"+ids.size());
                                // The buttons become clickable exactly while at least one id is
                                // ticked.
                                setButtonState(ids.size()>0);
                            }
                        });
                    } else {
                        listFailed(msg.arg1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listFailed(msg.arg1);
                }
                break;
            case MSG_MEMBER_AUDIT:
                try {
                    String res = (String)msg.obj;
                    JSONObject object = JSONObject.parseObject(res);
                    if(object!=null && object.getIntValue("code") == 100000){
                        // After a successful audit, the list reloads from page 1 with no spinner.
                        // The Refresh case then also disables the buttons again.
                        currentPage = 1;
                        ids.clear();
                        getAuditMemberList(RefreshLayoutEnum.Refresh,"");
                        // arg1 holds the audit type passed to auditMemberList, so 0 picks the
                        // refuse text and 1 picks the agree text.
                        Toast.makeText(getContext(), msg.arg1==0?"拒绝成功":"通过成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getContext(), msg.arg1==0?"拒绝失败":"通过失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed gets the same failure toast as one with a
                    // non-success code.
                    Toast.makeText(getContext(), msg.arg1==0?"拒绝失败":"通过失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing for a plain Handler.
        return false;
    }
}
