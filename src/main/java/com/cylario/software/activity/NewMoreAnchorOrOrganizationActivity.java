/*
 * Shows a paged list of organizations for the current city, filtered by the groups or merchant
 * types passed in the launch intent, either as a grid or as a vertical list of entries with their
 * last post. init reads the intent, shows a skeleton and asks for page 1. getContent sends each
 * request and posts the raw response to mHandler, and handleMessage parses it on the main thread,
 * builds the adapter once and adds later pages to the same list. Follow and unfollow taps go
 * through attention, whose result also comes back through handleMessage. mCurrentPage is shared by
 * the load-more listener, the failure path and the no-more-data check.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.adapter.AnchorItemAdatper;
import com.cylario.software.customview.CustomGridLayoutManager;
import com.cylario.software.customview.CustomLinearLayoutManager;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.Anchor;
import com.cylario.software.entity.Organization;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.AndroidBarUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Receives its own messages as Handler.Callback: MSG_UPDATE_LIST carries a list response with the
 * GetContent ordinal in arg1, and MSG_ATTENTION_CALLBACK carries a follow or unfollow result.
 */
public class NewMoreAnchorOrOrganizationActivity extends AppCompatActivity implements Handler.Callback {

    public static final String TAG = "NewMoreAnchorOrOrganizationActivity";

    /**
     * Filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent to the server: starts at 1, is reset to 1 on refresh, is raised by one
     * before each load-more and is lowered again when that load-more fails.
     */
    private int mCurrentPage = 1;
    /**
     * 列表数据回调消息
     */
    public static final int MSG_UPDATE_LIST = 1;

    private ViewSkeletonScreen mSkeletonScreen;

    /**
     * List shared with the adapter: the first response replaces this reference before the adapter
     * is built, and later pages are added to that same object so notifyDataSetChanged shows them.
     */
    private List<Organization> organizations = new ArrayList<>();
    /**
     * Created in init on the thread running onCreate, so handleMessage runs on the main thread and
     * network callbacks reach the views only by posting to it.
     */
    private Handler mHandler;
    private AnchorItemAdatper adapter;

    /**
     * Display mode from the intent: 1 builds a grid, 2 builds a vertical list, sends show_post=1
     * and filters entries by the type of their last post.
     */
    private int animate;
    /**
     * arg1 holds 1 for follow and 0 for unfollow, arg2 chooses how the view's tag is cast, obj is
     * the tapped view, and the data bundle holds the response text and position.
     */
    public static final int MSG_ATTENTION_CALLBACK = 7;
    private Bundle bundle;
    private ArrayList<String> groups;
    private ArrayList<String> merchant_types;
    private int mType;
    /**
     * Sent as order_by on every list request; defaults to 1.
     */
    private int orderBy;
    /**
     * Request code for the login screen opened when a follow tap comes without a logged-in user.
     */
    public static final int REQUEST_LOGIN = 9;
    /**
     * Column count for the grid in mode 1; only 3, 4 and 5 set a grid layout manager.
     */
    private int rows;
    private AnchorItemAdatper mAdapter;
    private String top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(MyApplication.getInstance().getCurrentTheme());//在setContentView()前调用
        // Full screen and the theme are applied before the content view is set, so the layout is
        // inflated with them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AndroidBarUtils.setBarDarkMode(this, true);
        setContentView(R.layout.activity_new_more_anchor_or_organization);
        // Must run before init, which uses title, refreshLayout and recyclerView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHandler = new Handler(this);
        // Intent extras and their defaults: animate 0, rows 0, type 1, orderBy 1.
        animate = getIntent().getIntExtra("animate", 0);
        rows = getIntent().getIntExtra("rows", 0);//几列
        mType = getIntent().getIntExtra("type", 1);
        orderBy = getIntent().getIntExtra("orderBy", 1);

        top_title = getIntent().getStringExtra("title");
        // The "bundle" extra and both of its lists must be present, because getContent calls
        // size() on each list.
        bundle = getIntent().getBundleExtra("bundle");
        groups = bundle.getStringArrayList("groups");
        merchant_types = bundle.getStringArrayList("merchant_types");
        // A null title leaves the layout's own text; an empty one shows the fixed fallback title.
        if (top_title != null) {
            if (!TextUtils.isEmpty(top_title)) {
                title.setText(top_title);
            } else {
                title.setText("更多机构");
            }
        }

        // The skeleton covers the list until the first list response. Every path through
        // MSG_UPDATE_LIST hides it, and so does a failed request.
        mSkeletonScreen = Skeleton.bind(refreshLayout)
                .load(R.layout.skeleton_content)//骨架屏,加载动画
                .shimmer(true)
                .angle(20)
                .duration(3000)
                .color(R.color.shimmer_color)
                .show();

        // Pull-to-refresh stays off, and load-more stays off until a response holds fewer items
        // than the server's total.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, but its response is appended, since only Normal
                // replaces the list.
                mCurrentPage = 1;
                getContent(GetContent.Refresh);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request so getContent sends the next
                // page.
                mCurrentPage++;
                getContent(GetContent.LoadMore);
            }
        });

        // First load: Normal makes handleMessage replace the list and build the adapter.
        getContent(GetContent.Normal);

    }

    /**
     * Sends type 1 to follow and type 0 to unfollow. The result comes back through
     * MSG_ATTENTION_CALLBACK, where the view's tag (an Organization) is updated. A failure only
     * shows a toast, so the button keeps its old state.
     */
    public void attention(Organization organization, boolean follow, final View view, int position) {
        String url = ServerInfo.serviceIP + ServerInfo.attention;


        Map<String, String> params = new HashMap<>();
        params.put("id", "" + organization.getId());
        if (follow) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }

        OkHttpUtils.post(
                url,
                params,
                new OkHttpCallback(this) {
                    @Override
                    public void onResponse(Call call, String response) throws IOException {
                        // The callback only packs the result into a message; the button changes
                        // later in handleMessage on the main thread.
                        Message msg = Message.obtain();
                        msg.what = MSG_ATTENTION_CALLBACK;
                        msg.arg1 = follow ? 1 : 0;
                        // arg2 set to 1 makes handleMessage read the view's tag as an Organization
                        // rather than an Anchor.
                        msg.arg2 = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("response", response);
                        bundle.putInt("position", position);
                        msg.setData(bundle);
                        // The tapped view travels as obj so the result updates that same button.
                        msg.obj = view;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtils.show("网络出错了");
                    }
                }
        );


    }

    /**
     * Which action started a list request; its ordinal travels in the message's arg1 and is turned
     * back into the constant with values(), so both ends rely on this order.
     */
    public enum GetContent {
        Refresh,
        LoadMore,
        Normal,
    }

    /**
     * Builds the query for the current page and mode and posts the raw response to mHandler;
     * parsing and list changes happen in handleMessage.
     */
    private void getContent(final GetContent getContent) {

        // Same endpoint for every page; only the page parameter changes between calls.
        String url = ServerInfo.serviceIP + ServerInfo.getCityAnchors;
        Map<String, String> params = new HashMap<>();
        // Mode 2 asks for organizations with their last post, which handleMessage then filters.
        if (animate == 2) {
            params.put("show_post", "1");
        }
        // The city comes from the static current city on MainActivity, read at request time.
        params.put("city_code", "" + MainActivity.sCurrentCity.getCode());
        params.put("order_by", "" + orderBy);
        params.put("page", String.valueOf(mCurrentPage));
        // Fixed page size of 20; the server's last_page and total decide when load-more stops.
        params.put("page_size", "20");
        params.put("type", "1");
        params.put("mode", "one");
        // Groups take precedence: merchant types are sent only when groups is empty. Each item
        // gets an indexed key, so groups ["a","b"] become groups[0]=a and groups[1]=b.
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                params.put("groups[" + i + "]", groups.get(i));
            }
        } else if (merchant_types.size() > 0) {
            for (int i = 0; i < merchant_types.size(); i++) {
                params.put("merchant_type[" + i + "]", merchant_types.get(i));
            }
        }


        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
            @Override
            public void onResponse(Call call, String response) throws IOException {


                try {
                    // The spinner is closed only if the layout is still in the matching state; any
                    // exception here is ignored so the message is still sent.
                    if (getContent == GetContent.Refresh) {
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                    } else if (getContent == GetContent.LoadMore) {
                        if (refreshLayout.getState() == RefreshState.Loading) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } catch (Exception e) {

                }
                // The response text goes as obj and the request kind as arg1.
                Message msg = Message.obtain();
                msg.what = NewMoreAnchorOrOrganizationActivity.MSG_UPDATE_LIST;
                msg.arg1 = getContent.ordinal();
                msg.obj = response;
                mHandler.sendMessage(msg);


            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                // The page that failed is asked for again by the next load-more.
                if (getContent == GetContent.LoadMore) {
                    mCurrentPage--;
                    refreshLayout.finishLoadMore();
                }
                mSkeletonScreen.hide();
                ToastUtils.show("网络出错了");
            }
        });
    }


    /**
     * Runs on the main thread through mHandler. Returning false lets the Handler's own
     * handleMessage run as well, which does nothing for a plain Handler.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {

            case NewMoreAnchorOrOrganizationActivity.MSG_UPDATE_LIST:

                try {
                    String result = (String) msg.obj;
                    // arg1 is the GetContent ordinal set in getContent.
                    GetContent getContent = GetContent.values()[msg.arg1];
                    JSONObject jo = JSONObject.parseObject(result);

                    // Only code 100000 with a data.data array counts as success; any other reply
                    // only hides the skeleton.
                    if (jo.getIntValue("code") == 100000 && jo.getJSONObject("data") != null && jo.getJSONObject("data").getJSONArray("data") != null) {

                        // Parses data.data into Organization objects; this page is filtered before
                        // it is merged into the shared list.
                        final List<Organization> organizationList = JSONArray.parseArray(jo.getJSONObject("data").getJSONArray("data").toJSONString(), Organization.class);

                        // to and total are logged; total also sets load-more below, and last_page
                        // decides when no pages remain.
                        int to = jo.getJSONObject("data").getIntValue("to");
                        int total = jo.getJSONObject("data").getIntValue("total");
                        int page = jo.getJSONObject("data").getIntValue("last_page");

                        Log.d(TAG, "handleMessage: to: " + to + "   total: " + total);

                        // Example: last_page 3 with mCurrentPage 3 marks no more data and turns
                        // load-more off.
                        if (mCurrentPage >= page) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // Mode 2 keeps only organizations whose last post has type 2, 3, 4, 5 or 7, on
                        // every page. Entries without a last post are dropped.
                        if (animate == 2) {
                            Iterator<Organization> iterator = organizationList.iterator();
                            while (iterator.hasNext()) {
                                Organization organization = iterator.next();
                                if (organization.getLast_post() == null) {
                                    iterator.remove();
                                } else if (organization.getLast_post().getType() == 2 || organization.getLast_post().getType() == 3 || organization.getLast_post().getType() == 4 || organization.getLast_post().getType() == 5 || organization.getLast_post().getType() == 7) {
                                    // 保留支持展示的动态类型
                                } else {
                                    iterator.remove();
                                }
                            }
                        }

                        // Normal replaces the shared list with this page; Refresh and LoadMore
                        // append to it.
                        if (getContent == GetContent.Normal) {
                            organizations = organizationList;
                        } else {
                            organizations.addAll(organizationList);
                        }

                        // Runs after the last_page check and sets the final load-more state from
                        // this page's size against total; for example, 20 items of a total of 45
                        // leave load-more on.
                        if (organizationList != null && organizationList.size() < total) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // The adapter is built only on the first successful response; later
                        // responses just notify it.
                        if (animate == 1 && recyclerView.getAdapter() == null) {
                            // Other rows values set no layout manager here.
                            if (rows == 3) {
                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 3);
                                gridLayoutManager.setScrollEnabled(true);
                                gridLayoutManager.setReverseLayout(false);
                                recyclerView.setLayoutManager(gridLayoutManager);
                            } else if (rows == 4) {
                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4);
                                gridLayoutManager.setScrollEnabled(true);
                                gridLayoutManager.setReverseLayout(false);
                                recyclerView.setLayoutManager(gridLayoutManager);
                            } else if (rows == 5) {
                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 5);
                                gridLayoutManager.setScrollEnabled(true);
                                gridLayoutManager.setReverseLayout(false);
                                recyclerView.setLayoutManager(gridLayoutManager);
                            }


                            // The adapter is given the organizations list itself, so later appends
                            // stay in step with what it shows.
                            adapter = new AnchorItemAdatper(this, organizations, animate, recyclerView, rows);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                            // Listener positions index into organizations, the same list the
                            // adapter displays.
                            adapter.setOnItemClickListener(new AnchorItemAdatper.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Opens the organization's web page, using the id at the
                                    // tapped position.
                                    Intent it = new Intent(NewMoreAnchorOrOrganizationActivity.this, WebViewActivity.class);
                                    it.putExtra("url", ServerInfo.h5HttpsIP + "/orgs/" + organizations.get(position).getId());
                                    startActivity(it);
                                }


                                @Override
                                public void moreItemClick(View v, int position) {

                                }

                                @Override
                                public void onAttentionClick(int position, View v) {
                                    // Without a logged-in user the login screen opens and nothing
                                    // is sent; otherwise an organization with is_follow 0 is
                                    // followed and any other value is unfollowed.
                                    if (User.getInstance() == null) {
                                        startActivityForResult(new Intent(NewMoreAnchorOrOrganizationActivity.this, NewLoginActivity.class), REQUEST_LOGIN);
                                    } else {
                                        attention(organizations.get(position), organizations.get(position).getIs_follow() == 0, v, position);
                                    }
                                }
                            });
                        } else if (animate == 2 && recyclerView.getAdapter() == null) {
                            // Mode 2 uses a vertical list with 10dp side margins and a divider
                            // between rows.
                            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);
                            linearLayoutManager.setScrollEnabled(true);
                            linearLayoutManager.setStackFromEnd(false);
                            recyclerView.setLayoutManager(linearLayoutManager);

                            // The margins are changed on the existing layout params object before
                            // the adapter is set.
                            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
                            params.rightMargin = CommonUtils.dip2px(10);
                            params.leftMargin = CommonUtils.dip2px(10);

                            // This adapter constructor takes no rows argument.
                            adapter = new AnchorItemAdatper(this, organizations, animate, recyclerView);
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider_drawable));
                            recyclerView.addItemDecoration(dividerItemDecoration);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new AnchorItemAdatper.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent it = new Intent(NewMoreAnchorOrOrganizationActivity.this, WebViewActivity.class);
                                    it.putExtra("url", ServerInfo.h5HttpsIP + "/orgs/" + organizations.get(position).getId());
                                    startActivity(it);
                                }

                                @Override
                                public void moreItemClick(View v, int position) {

                                }

                                @Override
                                public void onAttentionClick(int position, View view) {
                                    if (User.getInstance() == null) {
                                        startActivityForResult(new Intent(NewMoreAnchorOrOrganizationActivity.this, NewLoginActivity.class), REQUEST_LOGIN);
                                    } else {

                                        attention(organizations.get(position), organizations.get(position).getIs_follow() == 0, view, position);
                                    }
                                }
                            });
                        } else {
                            // Later responses reuse the adapter, whose list already holds the new
                            // page.
                            adapter.notifyDataSetChanged();
                        }


                        mSkeletonScreen.hide();
                    } else {
                        mSkeletonScreen.hide();
                    }
                } catch (Exception e) {

                    // Parse or cast failures are printed and the shown list is left as it was.
                    e.printStackTrace();
                    mSkeletonScreen.hide();
                }
                break;
            case NewMoreAnchorOrOrganizationActivity.MSG_ATTENTION_CALLBACK:
                try {

                    // Response and position are read from the message data; the button itself
                    // arrives as obj.
                    String result = msg.getData().getString("response");
                    final int position = msg.getData().getInt("position");

                    // arg1 holds the requested action, so the button shows that action once the
                    // server confirms it.
                    boolean follow = msg.arg1 == 1;

                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // On code 100000 the server's msg is shown and the button is switched; other
                    // codes leave the button unchanged.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        ToastUtils.show(jsonObject.getString("msg"));
                        // obj must be a TextView whose tag holds the item model; a failed cast
                        // lands in the catch and is only printed.
                        TextView view = (TextView) msg.obj;

                        // arg2 of 0 reads the tag as an Anchor, any other value as an
                        // Organization; attention sends 1.
                        if (msg.arg2 == 0) {
                            Anchor anchor = (Anchor) view.getTag();
                            // Followed shows "已关注" and clears activated, unfollowed shows "关注" and
                            // sets activated, and is_follow on the tag's object is set to match.
                            if (follow) {
                                view.setText("已关注");
                                view.setActivated(false);
                                anchor.setIs_follow(1);
                            } else {
                                view.setText("关注");
                                view.setActivated(true);
                                anchor.setIs_follow(0);
                            }
                        } else {
                            Organization organization = (Organization) view.getTag();
                            if (follow) {
                                view.setText("已关注");
                                view.setActivated(false);
                                organization.setIs_follow(1);
                            } else {
                                view.setText("关注");
                                view.setActivated(true);
                                organization.setIs_follow(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.back})
    public void Clickview(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
