/*
 * Builds a scrolling home feed for one column from a list of server-defined decoration modules. A
 * layout request returns the modules, and each module becomes a view in one LinearLayout that is
 * handed to the list adapter through addDecorateLayout. Modules that need their own data send
 * further requests. Every network callback posts a Message to the fragment's Handler, and
 * handleMessage parses the JSON reply and fills the view the message points at. A module's
 * RecyclerView, ViewsFlipper or "more" widgets are appended to shared lists before its request
 * goes out, and the request carries the list size minus one, so the reply finds its own slot by
 * index. When no module clears addInfoStream, pinned posts and then 10-item pages of excellent
 * posts fill the adapter's main list. Otherwise pull-to-refresh rebuilds the whole layout.
 */
package com.cylario.software.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.AlbumDetailActivity;
import com.cylario.software.activity.LittleVideoActivity;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.activity.MoreActivity;
import com.cylario.software.activity.MoreAnchorOrOrganizationActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.NewMoreAnchorOrOrganizationActivity;
import com.cylario.software.activity.NewMoreListActivity;
import com.cylario.software.activity.VideoDetailActivity;
import com.cylario.software.activity.VideoDetailType2Activity;
import com.cylario.software.activity.WebViewActivity;
import com.cylario.software.activity.WebViewBackActivity;
import com.cylario.software.adapter.AnchorItemAdatper;
import com.cylario.software.adapter.ColumnAlbumContentAdapter;
import com.cylario.software.adapter.ColumnContentAdapter;
import com.cylario.software.adapter.ColumnDecorateContentAdapter;
import com.cylario.software.adapter.ColumnDecorateVideoContentAdapter;
import com.cylario.software.adapter.ImgDecorateAdapter;
import com.cylario.software.adapter.MoudleGridViewAdapter;
import com.cylario.software.adapter.TopAdapter;
import com.cylario.software.adapter.ViewsFlipperAdapter;
import com.cylario.software.customview.BannerView;
import com.cylario.software.customview.CustomGridLayoutManager;
import com.cylario.software.customview.CustomLinearLayoutManager;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.MyGridView;
import com.cylario.software.customview.ViewsFlipper;
import com.cylario.software.entity.Anchor;
import com.cylario.software.entity.BannerColorInfo;
import com.cylario.software.entity.BannerInfo;
import com.cylario.software.entity.Column;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.entity.DecorModule;
import com.cylario.software.entity.Organization;
import com.cylario.software.entity.Skin;
import com.cylario.software.entity.User;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.manager.SkinManager;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ACache;
import com.cylario.software.utils.AverageGapItemDecoration;
import com.cylario.software.utils.BannerViewImageLoader;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentHotFragment extends Fragment implements Handler.Callback {

    /**
     * Log tag for the debug and info lines written from the request callbacks, scroll listeners
     * and organization handling.
     */
    public static final String TAG = "ContentHotFragment";
    /**
     * Values of Message.what. Each network callback tags its reply with one of these, and
     * handleMessage switches on it to pick the parsing branch, so a new request type needs both a
     * constant and a case.
     */
    public static final int MSG_GET_TOP_POST = 1;
    public static final int MSG_GET_EXCELLENT_POST = 2;
    public static final int MSG_GET_COLUMN_DECORATE = 3;
    public static final int MSG_GET_TYPE_CONTENT = 4;
    public static final int MSG_GET_ORGANIZATION = 5;
    public static final int MSG_ATTENTION_CALLBACK = 7;
    public static final int MSG_GET_VIEWSFLIPPER_CONTENT = 8;

    /**
     * Request code for startActivityForResult when a user with no User instance taps a follow
     * button on an organization item.
     */
    public static final int REQUEST_LOGIN = 9;
    /**
     * ButterKnife-bound views. They are populated by ButterKnife.bind in onCreateView and released
     * by unbinder.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Holds the binding returned in onCreateView so onDestroyView can release exactly those view
     * references.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Overlay shown when the merged info-stream list is empty after an excellent-post page
     * arrives, and hidden again once it has at least one entry.
     */
    @BindView(R.id.noData)
    RelativeLayout noData;
    /**
     * Error overlay that becomes visible only when a Normal layout request fails. Any layout reply
     * hides it again, and the refresh button inside it retries with a Normal request.
     */
    @BindView(R.id.networkError)
    RelativeLayout networkError;
    @BindView(R.id.refresh)
    TextView refresh;
    /**
     * Created in onCreate with this fragment as its callback. Every reply message goes through it
     * to handleMessage, and the posted UI-cleanup runnables run through it as well, in the order
     * they were queued.
     */
    private Handler mHandler;
    /**
     * Column read from the fragment arguments. Its id ends the layout URL and is passed to the
     * parent fragment's colour calls, and the whole object is forwarded to the "more" screens.
     */
    private Column mColumn;
    /**
     * Info-stream list for the main adapter. getTopPost sets it to null, the pinned-post reply
     * replaces it, and each excellent-post page is appended to it. The same object is then passed
     * to mAdapter.setData.
     */
    private List<ColumnContent> mColumnContents;
    /**
     * Main list adapter, created in onCreateView before any request is sent. It receives the
     * decorate container through addDecorateLayout and the info-stream list through setData.
     */
    private ColumnDecorateContentAdapter mAdapter;
    private ACache mACache;
    private String mOrderBy = "1";
    /**
     * Current excellent-post page. getTopPost resets it to 1, load-more increments it before the
     * request, and a failed or refused load-more steps it back by one so the same page is
     * requested again.
     */
    private int page = 1;
    /**
     * Shimmer placeholder laid over refreshLayout during Normal layout loads. It is hidden when
     * the layout reply or failure arrives.
     */
    private ViewSkeletonScreen mSkeletonScreen;
    /**
     * RecyclerViews of the modules that load their data separately, in the order the modules were
     * built. It is cleared at each rebuild, and each reply looks up its RecyclerView here by the
     * index that was sent with its request.
     */
    private List<RecyclerView> mContentRecyclerView = new ArrayList<>();
    /**
     * Flippers of type 26 modules that fetch their items remotely. The flipper index sent with
     * getViewsFlipperContent is used in the reply to find the flipper again.
     */
    private List<ViewsFlipper> mViewsFlippers=new ArrayList<>();
    /**
     * Header font colour for each padded banner page, built in the same order as colorList so that
     * onPageSelected can index it by page position.
     */
    private List<String> fontList=new ArrayList<>();
    /**
     * The next four lists run in parallel. Types 5, 25 and 27 each add one entry to every list in
     * the same order, so one index (position_more) reaches a module's "more" text, icon, row
     * layout and header. All four are cleared at each rebuild.
     */
    private List<TextView> mores=new ArrayList<>();
    private List<FontIconView> more_logos=new ArrayList<>();
    private List<ConstraintLayout> more_item_layouts=new ArrayList<>();
    private List<ConstraintLayout> top_layouts=new ArrayList<>();
    /**
     * Container for all module views of the current layout. It is inflated fresh for every
     * non-empty layout reply, filled in module order, and banners of type 30 are inserted at index
     * 0 instead of appended.
     */
    private LinearLayout mDecorateLayout;
    /**
     * Last colour sent to the parent fragment. It is a blend of two banner pages' dominant colours
     * while the banner scrolls, or page 1's colour after the first selection.
     */
    private int dominantColor;
    /**
     * Image loader for the colour-following banner. It is built over colorList, and
     * getDominantColor takes an index into that padded list.
     */
    private BannerViewImageLoader imageLoader;
    /**
     * One entry per padded banner page: count real banners plus a copy of the last banner at the
     * front and a copy of the first banner at the end.
     */
    private List<BannerColorInfo> colorList=new ArrayList<>();
    /**
     * Number of real banners in the colour-following banner. It is used to wrap page positions
     * before looking up colours.
     */
    private int count;
    /**
     * True until the banner's first onPageSelected, which then schedules a single delayed colour
     * push and clears this flag.
     */
    private boolean isInit = true;
    /**
     * Set to true at the start of each layout reply. Module types 23, 5, 15 to 18, 25, 26 and 27
     * set it to false. After the build it decides whether the pinned/excellent stream is loaded
     * and what pull-to-refresh does.
     */
    private boolean addInfoStream;
    /**
     * Running total of the main list's vertical scroll deltas seen by the banner scroll listener.
     * It is compared with the banner's height to decide between hide and show events.
     */
    int scrollY = 0;
    /**
     * Kept so that a rebuilt colour-following banner can remove the previous banner's scroll
     * listener before adding its own.
     */
    private RecyclerView.OnScrollListener bannerScrollListener;
    /**
     * Checked before every parent-fragment colour call. While it is true, the parent is told the
     * banner drives the header and receives the colour. When it is false, the parent is only told
     * the banner no longer drives it.
     */
    private boolean isTop=true;

    /**
     * Reads the column argument, creates the message handler and registers for EventBus events.
     * All of this happens before super.onCreate and before onCreateView starts the first request,
     * which needs mColumn and mHandler.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        mACache = ACache.get(getContext());
        // The arguments must hold a serializable Column under "Column". A missing arguments bundle
        // makes args.getSerializable throw here.
        mColumn = (Column) args.getSerializable("Column");
        mHandler = new Handler(this);
        // Registers for the whole fragment lifetime. The matching unregister is in onDestroy, not
        // onDestroyView.
        EventBus.getDefault().register(this);// 注册EventBus
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the list screen, sets up the main RecyclerView with a divider, installs an empty
     * adapter flagged as hot, wires load-more to the excellent-post pager, and starts the first
     * layout request with the skeleton shown.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not applied until
        // the fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_content, null);
        unbinder = ButterKnife.bind(this, view);

        // Vertical list whose adapter shows the decorate container and the info-stream entries.
        // The divider drawable separates its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Load-more only fetches excellent posts. The listener stays registered, but the layout
        // reply enables or disables load-more depending on addInfoStream.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the request asks for the next page. A failure
                // or a non-success reply steps it back.
                page++;
                getExcellentPost(GetContent.LoadMore);
            }
        });

        // Created with no data. The layout reply later adds the module container, and the first
        // excellent-post reply supplies the list through setData.
        mAdapter = new ColumnDecorateContentAdapter(getContext(), null);
        mAdapter.setIsHot(true);
        recyclerView.setAdapter(mAdapter);

        // The first load uses Normal, so the skeleton covers the screen and a failure reveals
        // networkError instead of a silent empty page.
        columnDecorateContent(GetContent.Normal);
        return view;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. A font size change rebuilds the entire
     * layout with the skeleton, since module views were measured with the old text size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(CommonEvent event) {
        if (event.getEventName().equals("onFontSizeChanged")) {
            columnDecorateContent(GetContent.Normal);
        }
    }

    /**
     * Retry button inside the network error overlay. It repeats the first-load flow, skeleton
     * included.
     */
    @OnClick(R.id.refresh)
    public void onViewClicked() {
        columnDecorateContent(GetContent.Normal);
    }


    /**
     * Requests the module layout of mColumn. Normal shows a shimmer skeleton first, while Refresh
     * relies on the pull header already on screen. On a reply, a cleanup runnable is posted before
     * the layout message, and both go through mHandler in order, so the skeleton or header is
     * dealt with before handleMessage builds the new layout.
     */
    public void columnDecorateContent(GetContent getContent) {
        if (getContent == GetContent.Normal)
            mSkeletonScreen = Skeleton.bind(refreshLayout)
                    .load(R.layout.skeleton_content)
                    .shimmer(true)
                    .angle(20)
                    .duration(3000)
                    .color(R.color.shimmer_color)
                    .show();
        // URL made of the server base, the layout path and the column id. Request parameters are
        // empty.
        String url = ServerInfo.serviceIP + ServerInfo.columnDecorateContent + this.mColumn.getId();
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in this UI cleanup is swallowed, so a view problem here
                        // cannot stop the layout message that follows.
                        try {
                           networkError.setVisibility(View.GONE);
                            // Refresh closes the header only if it is still refreshing. Every
                            // other mode hides the skeleton that Normal showed.
                            if (getContent == GetContent.Refresh) {
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                mSkeletonScreen.hide();
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                // The raw JSON string travels in msg.obj. Parsing happens in handleMessage under
                // MSG_GET_COLUMN_DECORATE.
                Message msg = Message.obtain();
                msg.what = MSG_GET_COLUMN_DECORATE;

                msg.obj = response;
                mHandler.sendMessage(msg);

            }

            @Override
            public void onFailure(Call call, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getContent == GetContent.Refresh) {
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }
                            } else
                                if (getContent == GetContent.Normal) {
                                    mSkeletonScreen.hide();
                                    networkError.setVisibility(View.VISIBLE);
                                }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    /**
     * 关注/取消关注
     */
    public void attention(Organization anchor, boolean follow, View view, int position) {
        // Sends id plus type 1 to follow or type 0 to unfollow. The reply message carries the
        // follow flag in arg1 and a fixed 1 in arg2, so handleMessage treats the button's tag as
        // an Organization.
        String url = ServerInfo.serviceIP + ServerInfo.attention;
        Map<String, String> params = new HashMap<>();
        params.put("id", anchor.getId() + "");
        if (follow) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }

        OkHttpUtils.post(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_ATTENTION_CALLBACK;
                msg.arg1 = follow ? 1 : 0;
                msg.arg2 = 1;
                Bundle bundle = new Bundle();
                bundle.putString("response", response);
                bundle.putInt("position", position);
                msg.setData(bundle);
                // The tapped view travels in msg.obj. The handler casts it to TextView and reads
                // the model from its tag, so the caller must pass the attention button itself.
                msg.obj = view;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed follow request only shows a toast. The button text and the model's
                // is_follow stay unchanged, so the next tap sends the same request again.
                ToastUtils.show("网络出错了");
            }
        });
    }

    /**
     * 获取主播数据
     */
    public void getCityOrganization(final int orderBy, int count, final int animate, final int position, final List<String> groups,final List<String> merchant_type, final int rows, final int position_more) {
        // Fetches the first page of city organizations for one type 5 module. Count is the page
        // size, and the filter lists choose groups or merchant types. The reply message carries
        // both indexes and the display mode back to handleMessage.
        String url = ServerInfo.serviceIP + ServerInfo.getCityAnchors;
        Map<String, String> params = new HashMap<>();
        // Display mode 2 adds show_post=1. The handler later drops every organization without a
        // last_post in that mode.
        if (animate == 2) {
            params.put("show_post", "1");
        }
        // Depends on MainActivity.sCurrentCity already being set. Its code becomes city_code.
        params.put("city_code", MainActivity.sCurrentCity.getCode() + "");
        params.put("order_by", orderBy + "");
        params.put("page", "1");
        params.put("page_size", count + "");
        params.put("type", "1");
        params.put("mode", "one");
        // Groups take precedence: when both lists are non-empty, only the group filter is sent.
        // Each entry becomes an indexed key, for example groups[0] and groups[1] for two groups.
        if(groups.size()>0) {
            for (int i = 0; i < groups.size(); i++) {
                params.put("groups[" + i + "]", groups.get(i));
            }
        }else if(merchant_type.size()>0){
            for (int i = 0; i < merchant_type.size(); i++) {
                params.put("merchant_type[" + i + "]", merchant_type.get(i));
            }
        }
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_GET_ORGANIZATION;
                // orderBy comes back in arg1 and is reused by the "more" click handlers. The
                // handler reads animate, rows and both indexes from the bundle.
                msg.arg1 = orderBy;
                msg.arg2 = animate;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("position_more", position_more);
                bundle.putInt("animated", animate);
                bundle.putInt("rows", rows);
                msg.setData(bundle);

                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failure is only logged. The module keeps its empty list and its "more" widgets
                // stay as inflated.
                Log.d(TAG, "onFailure: " + e.getMessage());
            }
        });
    }

    /**
     * Loads flipper items for a type 26 module whose data comes from another source. The request
     * is capped at 20 items, and the reply carries the flipper index and display_mode back to
     * MSG_GET_VIEWSFLIPPER_CONTENT.
     */
    public void getViewsFlipperContent(String columnId, int contentNumber,int orderBy,final int display_mode,final int position) {
        String url = ServerInfo.serviceIP + ServerInfo.indexDecorateContent;
        Map<String, String> params = new HashMap<>();
        params.put("id", columnId);
        params.put("type", "0");
        // Limit is min(contentNumber, 20): a module asking for 35 items sends "20", and one asking
        // for 8 sends "8".
        if (contentNumber <= 20) {
            params.put("limit", contentNumber + "");
        } else {
            params.put("limit", "20");
        }
        params.put("sorce_type", "0");
        // City code is read from MainActivity.sCurrentCity, as for organizations, so it must be
        // set before a type 26 module of this kind is built.
        params.put("city_code", MainActivity.sCurrentCity.getCode() + "");
        params.put("order_by",  orderBy+"");
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_GET_VIEWSFLIPPER_CONTENT;
                msg.obj = response;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("display_mode", display_mode);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failure only prints the stack trace. The flipper stays empty and is never
                // started.
                e.printStackTrace();
            }
        });
    }

    /**
     * Loads tagged content for a type 27 module, requested with type 15. It differs from
     * getLittleVideoDecorateContent only in putting the module into the reply bundle, which the
     * swipe-past-end gesture later passes to NewMoreListActivity.
     */
    public void getDecorateContentWithTag(final int animated,int order_by,final int type, final String columnId, final String contentNumber,
                                          final int position, final ArrayList<Integer> tags,String data_display_type, final DecorModule module) {
        String url = ServerInfo.serviceIP + ServerInfo.indexDecorateContent;
        Map<String, String> params = new HashMap<>();
        params.put("id", columnId);
        params.put("type", type + "");
        // data_display_type "2" limits the reply to the module's content number. Any other value
        // sends Integer.MAX_VALUE as the limit, asking for everything. A null value throws here.
        if(data_display_type.equals("2")) {
            params.put("limit", contentNumber);
        }else {
            params.put("limit",String.valueOf(Integer.MAX_VALUE));
        }
        params.put("sorce_type", "0");
        params.put("order_by",  order_by+"");
        // Each tag becomes an indexed data_source_tag key. Tags [7, 9] give data_source_tag[0]=7
        // and data_source_tag[1]=9. A null or empty list sends no tag keys.
        if (tags!=null&&tags.size() > 0) {
            for (int i = 0; i <= tags.size() - 1; i++) {
                params.put("data_source_tag[" + i + "]", String.valueOf(tags.get(i)));
            }
        }
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_GET_TYPE_CONTENT;

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("position", position);
                bundle.putInt("animated", animated);
                bundle.putString("columnId", columnId);
                // The tag list goes back with the reply so the adapter and the little-video screen
                // can use the same filter.
                bundle.putIntegerArrayList("tags",tags);
                // DecorModule is put as Serializable, so the module must be serializable for the
                // bundle.
                bundle.putSerializable("module",module);
                msg.setData(bundle);

                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            // Failures are ignored. The module's list stays empty with whatever "more" visibility
            // was set when it was built.
            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * Loads short-video content for a type 25 module, requested with type 12. The limit and tag
     * rules match getDecorateContentWithTag, but no module is attached to the reply.
     */
    public void getLittleVideoDecorateContent(final int animated,int order_by, final int type, final String columnId, final String contentNumber,
                                              final int position, final ArrayList<Integer> tags,String data_display_type) {
        String url = ServerInfo.serviceIP + ServerInfo.indexDecorateContent;
        Map<String, String> params = new HashMap<>();
        params.put("id", columnId);
        params.put("type", type + "");
        if(data_display_type.equals("2")) {
            params.put("limit", contentNumber);
        }else {
            params.put("limit",String.valueOf(Integer.MAX_VALUE));
        }
        params.put("sorce_type", "0");
        params.put("order_by",  order_by+"");
        if (tags!=null&&tags.size() > 0) {
            for (int i = 0; i <= tags.size() - 1; i++) {
                params.put("data_source_tag[" + i + "]", String.valueOf(tags.get(i)));
            }
        }
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_GET_TYPE_CONTENT;

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("position", position);
                bundle.putInt("animated", animated);
                bundle.putString("columnId", columnId);
                bundle.putIntegerArrayList("tags",tags);
                msg.setData(bundle);

                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * Loads content for a type 15 to 18 column module. It always sends the module's content number
     * as the limit and no tags, and the reply's animated value picks the display branch.
     */
    public void getDecorateContent(final int animated,int order_by, final int type, final String columnId, final String contentNumber, final int position) {
        String url = ServerInfo.serviceIP + ServerInfo.indexDecorateContent;
        Map<String, String> params = new HashMap<>();
        params.put("id", columnId);
        params.put("type", type + "");
        params.put("limit", contentNumber);
        params.put("sorce_type", "0");
        params.put("order_by",  order_by+"");
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                // All three decorate-content requests share MSG_GET_TYPE_CONTENT. The bundle's
                // type value, not the message code, separates them in handleMessage.
                msg.what = MSG_GET_TYPE_CONTENT;
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("position", position);
                bundle.putInt("animated", animated);
                msg.setData(bundle);

                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * 获取推荐栏目置顶文章
     */
    public void getTopPost(final GetContent getContent) {
        // Pinned posts start the stream over, so the excellent posts start again at page 1 on a
        // new list (also when the pinned posts fail).
        page = 1;
        // Cleared so the pinned reply starts a new list, or, if it fails, the first excellent page
        // creates one.
        mColumnContents = null;
        // Re-enables load-more after an earlier empty page switched the footer to no-more-data.
        refreshLayout.setNoMoreData(false);
        String url = ServerInfo.serviceIP + ServerInfo.topPost;
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_GET_TOP_POST;
                // The load mode travels as its ordinal and is mapped back with
                // GetContent.values(), so the excellent-post request keeps the same Refresh or
                // Normal behaviour.
                msg.arg1 = getContent.ordinal();
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            // Without pinned posts the stream still continues with page 1 of excellent posts for
            // Normal and Refresh. Any other mode stops here.
            @Override
            public void onFailure(Call call, Exception e) {
                if (getContent == GetContent.Normal || getContent == GetContent.Refresh) {
                    getExcellentPost(getContent);
                }
            }
        });
    }


    /**
     * 获取推荐栏目下的优秀文章
     */
    public void getExcellentPost(final GetContent getContent) {
        // Requests page page with 10 items. The caller must set page first: getTopPost resets it
        // to 1, and load-more increments it.
        String url = ServerInfo.serviceIP + ServerInfo.marvellousPosts;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, final String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_GET_EXCELLENT_POST;
                // The mode ordinal goes back in arg1 so the handler knows whether to close the
                // header, close the footer or do neither.
                msg.arg1 = getContent.ordinal();
                msg.obj = response;
                mHandler.sendMessage(msg);

            }

            @Override
            public void onFailure(Call call, Exception e) {
                // The cleanup runs on mHandler, and its try block swallows any exception from the
                // refresh layout.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getContent == GetContent.Refresh) {
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // A failed load-more steps page back, so the next pull-up requests
                                // the same page. For example, page 3 fails, page returns to 2, and
                                // the next load-more asks for 3 again.
                                if (getContent == GetContent.LoadMore) {
                                    page--;
                                    if (refreshLayout.getState() == RefreshState.Loading) {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });

    }



    /**
     * Releases the ButterKnife bindings, after which the bound view fields must not be used until
     * the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Unregisters the EventBus subscription that was added in onCreate.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles every network reply on mHandler. Each case parses JSON inside its own try block, so
     * a malformed reply is printed and skipped instead of crashing. Returning false leaves the
     * message to the Handler's own handleMessage after this.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {

            // Pinned posts: keeps only the allowed content types. The finally block always goes on
            // to excellent posts with the same mode, whether the reply parsed, was refused or
            // threw.
            case MSG_GET_TOP_POST: {
                try {
                    String response = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (jsonObject != null) {
                        // Only code 100000 replaces mColumnContents. For any other code it stays
                        // null from getTopPost, and the excellent-post handler creates a fresh
                        // list.
                        if (jsonObject.getIntValue("code") == 100000) {
                            mColumnContents = JSONObject.parseArray(jsonObject.getJSONArray("data").toJSONString(), ColumnContent.class);
                            Iterator<ColumnContent> iterator = mColumnContents.iterator();
                            while (iterator.hasNext()) {
                                ColumnContent columnContent = iterator.next();
                                // Keeps types 1, 2, 3, 4, 5, 7, 9, 10 and 15 and removes every
                                // other entry in place through the iterator, so the adapter never
                                // receives the others. The same set is applied to excellent posts.
                                if (!(columnContent.getType() == 1 || columnContent.getType() == 2 || columnContent.getType() == 3 || columnContent.getType() == 4 || columnContent.getType() == 5 || columnContent.getType() == 7 || columnContent.getType() == 9||columnContent.getType() == 10||columnContent.getType() == 15)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    getExcellentPost(GetContent.values()[msg.arg1]);
                }
                break;
            }
            // Excellent posts: filters the page, appends it to the stream, closes the header or
            // footer for the current mode, toggles the empty overlay and pushes the combined list
            // to the adapter.
            case MSG_GET_EXCELLENT_POST: {
                try {
                    String response = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        List<ColumnContent> temp = JSONObject.parseArray(jsonObject.getJSONArray("data").toJSONString(), ColumnContent.class);
                        Iterator<ColumnContent> iterator = temp.iterator();
                        while (iterator.hasNext()) {
                            ColumnContent columnContent = iterator.next();
                            if (!(columnContent.getType() == 1 || columnContent.getType() == 2 || columnContent.getType() == 3 || columnContent.getType() == 4 || columnContent.getType() == 5 || columnContent.getType() == 7 || columnContent.getType() == 9||columnContent.getType() == 10||columnContent.getType() == 15)) {
                                iterator.remove();
                            }
                        }
                        // Appending builds the stream page by page. For example, 3 pinned posts
                        // plus a 10-item page 1 give 13 entries, and a page 2 with 10 items, 2 of
                        // them filtered out, brings the total to 21.
                        if (mColumnContents == null) mColumnContents = new ArrayList<>();
                        mColumnContents.addAll(temp);
                        if (msg.arg1 == GetContent.Refresh.ordinal()) {
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh();
                            }
                        } else
                        if (msg.arg1 == GetContent.LoadMore.ordinal()) {
                            if (refreshLayout.getState() == RefreshState.Loading) {
                                // Emptiness is tested after filtering, so a page whose entries are
                                // all of removed types also switches the footer to no-more-data.
                                if (temp == null || temp.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }

                        // The empty overlay depends on the combined list, so pinned posts alone
                        // are enough to hide it.
                        if (mColumnContents.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        // mAdapter is set in onCreateView, so in the flow shown here the setData
                        // path runs. This branch would only build a new adapter with no-op click
                        // handlers.
                        if (mAdapter == null) {
                            mAdapter = new ColumnDecorateContentAdapter(getContext(), mColumnContents);
                            mAdapter.setOnItemClickListener(new ColumnDecorateContentAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int pos) {

                                }

                                @Override
                                public void onItemClick(View view, ColumnContent content) {

                                }
                            });
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            // The same list object is passed each time, and notifyDataSetChanged
                            // redraws every row, including the decorate container.
                            mAdapter.setData(mColumnContents);
                            mAdapter.notifyDataSetChanged();
                            // After a refresh the list jumps back to the top so the new first
                            // entries are visible.
                            if (msg.arg1 == GetContent.Refresh.ordinal()) {
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        // A non-success reply only closes the header or footer and keeps the
                        // current list; a refused page is asked for again on the next load-more.
                        if (msg.arg1 == GetContent.Refresh.ordinal()) {
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh();
                            }
                        } else if (msg.arg1 == GetContent.LoadMore.ordinal()) {
                            page--;
                            if (refreshLayout.getState() == RefreshState.Loading) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Builds the module layout. Modules are filtered, each supported type adds its views
            // to a new container and may start its own request, the container goes to the adapter,
            // and addInfoStream decides what refresh and load-more do.
            case MSG_GET_COLUMN_DECORATE: {
                try {
                    String response = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        // Modules are read from data.modules. A missing data object throws and is
                        // caught below, leaving the current layout as it was.
                        JSONArray modules = jsonObject.getJSONObject("data").getJSONArray("modules");
                        addInfoStream = true;
                        if (modules != null) {
                            List<DecorModule> decorModules = JSONObject.parseArray(modules.toJSONString(), DecorModule.class);
                            Iterator<DecorModule> iterator = decorModules.iterator();
                            while (iterator.hasNext()) {
                                DecorModule decorModule = iterator.next();
                                //status为0的轮播、模块、置顶、人物轮播不显示
                                if ((decorModule.getType() == 1 || decorModule.getType() == 2 || decorModule.getType() == 28 || decorModule.getType() == 30) && decorModule.getStatus() == 0) {
                                    iterator.remove();
                                }
                            }
                            // Only a non-empty module list clears the index lists and builds a new
                            // container. With no modules, nothing is added to the adapter.
                            if (decorModules.size() > 0) {
                                mores.clear();
                                more_logos.clear();
                                top_layouts.clear();
                                more_item_layouts.clear();
                                mContentRecyclerView.clear();
                                // Inflated against the main RecyclerView to get its layout
                                // parameters but not attached. The adapter receives it later
                                // through addDecorateLayout.
                                mDecorateLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.content_decorate_layout, recyclerView, false);
                                for (int i = 0; i < decorModules.size(); i++) {
                                    final DecorModule module = decorModules.get(i);
                                    // Types 1 and 30 are banners. showBanner sizes them and adds
                                    // them to the container itself.
                                    if (module.getType() == 1 || module.getType() == 30) {
                                        showBanner(module);
                                    } else if (module.getType() == 2) {
                                        final int cols = module.getCols();
                                        if (module.getPage_animated() == 1) {
                                            final ViewPager moduleViewPager = new ViewPager(getContext());
                                            // The pager starts at 100dp because a ViewPager does
                                            // not take its height from its pages. Page 0's layout
                                            // listener later replaces the height.
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(100));
                                            mDecorateLayout.addView(moduleViewPager, params);
                                            PagerAdapter modulePageAdapter = new PagerAdapter() {
                                                @Override
                                                public int getItemPosition(Object object) {
                                                    // POSITION_NONE makes the ViewPager rebuild every
                                                    // page whenever the adapter's data set changes.
                                                    return POSITION_NONE;
                                                }

                                                @Override
                                                public void destroyItem(ViewGroup container, int position, Object object) {
                                                    // Pages are tagged with their index in
                                                    // instantiateItem, so removal looks the view up by
                                                    // that tag instead of using the object argument.
                                                    container.removeView(container.findViewWithTag(position));
                                                }

                                                @Override
                                                public Object instantiateItem(ViewGroup container, int position) {
                                                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                    final View v = inflater.inflate(R.layout.index_module_item, moduleViewPager, false);
                                                    MyGridView gv = v.findViewById(R.id.gridView);
                                                    gv.setNumColumns(cols);
                                                    //每页显示两行
                                                    List<DecorModule.ContentsBean> contents = new ArrayList<>();
                                                    // Page p holds items from cols*2*p up to, but not
                                                    // including, (p+1)*cols*2, clipped to the list size.
                                                    // With cols 4 and 11 items, page 0 gets items 0 to 7
                                                    // and page 1 gets items 8 to 10.
                                                    for (int j = cols * position * 2; j < (position + 1) * cols * 2 && j < module.getContents().size(); j++) {
                                                        contents.add(module.getContents().get(j));
                                                    }
                                                    MoudleGridViewAdapter adapter = new MoudleGridViewAdapter(getActivity(), contents);
                                                    gv.setAdapter(adapter);
                                                    v.setTag(position);
                                                    container.addView(v);
                                                    // A ViewPager does not size itself to its content.
                                                    // The pager starts at 100dp and then takes the
                                                    // measured height of page 0. The listener stays
                                                    // registered, so the height follows page 0 whenever
                                                    // it changes.
                                                    if (position == 0) {
                                                        //以第一页的高度作为ViewPager的高度
                                                        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                            @Override
                                                            public void onGlobalLayout() {
                                                                int height = v.getHeight();
                                                                ViewGroup.LayoutParams lp = moduleViewPager.getLayoutParams();
                                                                if (lp.height != height) {
                                                                    lp.height = height;
                                                                    moduleViewPager.setLayoutParams(lp);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    return v;
                                                }

                                                @Override
                                                public boolean isViewFromObject(View view, Object object) {
                                                    return view == object;
                                                }

                                                @Override
                                                public int getCount() {
                                                    int size = module.getContents().size();
                                                    // Ceiling division by the number of items per page.
                                                    // With 11 items and cols 4, (11 + 7) / 8 gives 2
                                                    // pages. cols must be positive, or this divides by
                                                    // zero.
                                                    return (size + cols * 2 - 1) / (cols * 2);
                                                }
                                            };
                                            moduleViewPager.setAdapter(modulePageAdapter);
                                            if (modulePageAdapter.getCount() > 1) {
                                                // The indicator is attached straight after the
                                                // pager, and looked up in its own view. It is only
                                                // added when there is more than one page to
                                                // indicate.
                                                View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.item_indicator, mDecorateLayout, false);
                                                mDecorateLayout.addView(indicatorView);
                                                CircleIndicator circleIndicator = indicatorView.findViewById(R.id.indicator);
                                                circleIndicator.setGravity(Gravity.CENTER);
                                                circleIndicator.setPadding(0, 0, 0, CommonUtils.dip2px(10));
                                                circleIndicator.setViewPager(moduleViewPager);
                                                // The indicator's observer is registered on the
                                                // adapter so its dots follow any later change in the
                                                // page count.
                                                modulePageAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
                                            }
                                            moduleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                @Override
                                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                                }

                                                @Override
                                                public void onPageSelected(int position) {

                                                }

                                                @Override
                                                public void onPageScrollStateChanged(int state) {

                                                }
                                            });
                                        } else {
                                            // Single-row mode: every item becomes a fixed-width
                                            // cell in the module's horizontal layout.
                                            LayoutInflater inflater = LayoutInflater.from(getContext());
                                            View moduleRootView = inflater.inflate(R.layout.index_module_layout, mDecorateLayout, false);
                                            LinearLayout moduleLayout = moduleRootView.findViewById(R.id.moduleLayout);
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            mDecorateLayout.addView(moduleRootView, lp);
                                            for (int j = 0; j < module.getContents().size(); j++) {
                                                final DecorModule.ContentsBean content = module.getContents().get(j);
                                                // Each cell is screen width divided by cols. On a
                                                // 1080px screen with cols 5 that is 216px, with 20dp
                                                // of margin above and below.
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth() / cols, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                params.gravity = Gravity.CENTER;
                                                params.topMargin = CommonUtils.dip2px(20);
                                                params.bottomMargin = CommonUtils.dip2px(20);
                                                View anchorView = LayoutInflater.from(getContext()).inflate(R.layout.anchor_gridview_item, moduleLayout, false);
                                                TextView anchorName = anchorView.findViewById(R.id.anchorName);
                                                SimpleDraweeView anchor = anchorView.findViewById(R.id.anchor);
                                                // An item with no cover keeps the layout's default
                                                // image. Covers are loaded as 45dp squares.
                                                if (!TextUtils.isEmpty(content.getCover())) {
                                                    Uri uri = Uri.parse(content.getCover());
                                                    int width = CommonUtils.dip2px(45);
                                                    int height = width;
                                                    ImageLoader.showThumb(uri, anchor, width, height);
                                                }
                                                anchorName.setText(content.getTitle());
                                                anchorView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Clicks return early when ClickUtil.isDoubleClick
                                                        // reports true. Otherwise they go to
                                                        // CommonUtils.jumpTo with the item's source URL,
                                                        // title and cover.
                                                        if (ClickUtil.isDoubleClick(getActivity(), v)) {
                                                            return;
                                                        }
                                                        CommonUtils.jumpTo(getActivity(), content.getSource_url(), content.getTitle(), content.getCover());
                                                    }
                                                });
                                                // Adding at index j keeps cells in the same order as
                                                // the module's contents.
                                                moduleLayout.addView(anchorView, j, params);
                                            }
                                        }
                                    } else if (module.getType() == 28) {
                                        // Type 28 shows its own contents in a vertical TopAdapter
                                        // list with the header row hidden. It does not clear
                                        // addInfoStream, so a layout of only banners and type 28
                                        // modules still gets the info stream.
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View topRootView = inflater.inflate(R.layout.index_new_item_layout, mDecorateLayout, false);
                                        ConstraintLayout toplayout = topRootView.findViewById(R.id.top_layout);
                                        View divider = topRootView.findViewById(R.id.divider);
                                        toplayout.setVisibility(View.GONE);
                                        RecyclerView recyclerView = topRootView.findViewById(R.id.recyclerView);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                        TopAdapter adapter = new TopAdapter(getContext());
                                        recyclerView.setAdapter(adapter);
                                        adapter.setData(module.getContents());
                                        // A module that is the container's first child hides its
                                        // divider. Every module type below repeats this check just
                                        // before adding itself.
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        mDecorateLayout.addView(topRootView);
                                    } else if (module.getType() == 23) {
                                        // Type 23 is an image module. page_animated 2 gives a
                                        // horizontal list, 4 a non-scrolling vertical list, and 3
                                        // a non-scrolling grid whose column count of 2, 3 or 4
                                        // follows display_mode 1, 2 or 3.
                                        addInfoStream = false;
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View columnLayout = inflater.inflate(R.layout.index_img_layout, mDecorateLayout, false);
                                        RecyclerView recyclerView = columnLayout.findViewById(R.id.recyclerView);
                                        ConstraintLayout top_layout = columnLayout.findViewById(R.id.top_layout);
                                        SimpleDraweeView logo = columnLayout.findViewById(R.id.logo);
                                        TextView title = columnLayout.findViewById(R.id.img_title);
                                        ImageView divider = columnLayout.findViewById(R.id.divider);
                                        // The RecyclerView's existing ConstraintLayout parameters
                                        // are changed in place before the view is laid out, giving
                                        // 4dp above and below.
                                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                                        params.topMargin = CommonUtils.dip2px(4);
                                        params.bottomMargin = CommonUtils.dip2px(4);
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        mDecorateLayout.addView(columnLayout, lp);
                                        // The adapter gets the module's contents, image ratio and
                                        // both display settings, and each layout branch below
                                        // attaches it.
                                        ImgDecorateAdapter adapter = new ImgDecorateAdapter(getContext(), module.getContents(), module.getPic_ratio(), module.getPage_animated(), module.getDisplay_mode());
                                        // A blank module title hides the whole header row.
                                        if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                            top_layout.setVisibility(View.VISIBLE);
                                            title.setText(module.getTitle());
                                        } else {
                                            top_layout.setVisibility(View.GONE);
                                        }
                                        Skin skin = MyApplication.getInstance().getSkin();
                                        // The skin's icon becomes the title marker at 9 by 18dp.
                                        // Without a skin icon the marker is hidden.
                                        if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                                            Uri uri = Uri.parse(skin.getIcon1());
                                            int width = CommonUtils.dip2px(9);
                                            int height = width * 2;
                                            ImageLoader.showThumb(uri, logo, width, height, true);
                                        } else {
                                            logo.setVisibility(View.GONE);
                                        }
                                        if (module.getPage_animated() == 2) {
                                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                            recyclerView.setAdapter(adapter);
                                        } else if (module.getPage_animated() == 4) {
                                            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                            linearLayoutManager.setScrollEnabled(false);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            recyclerView.setAdapter(adapter);
                                        } else if (module.getPage_animated() == 3) {
                                            if (module.getDisplay_mode() == 1) {
                                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                                                gridLayoutManager.setScrollEnabled(false);
                                                recyclerView.setLayoutManager(gridLayoutManager);
                                                recyclerView.addItemDecoration(new AverageGapItemDecoration(8f, 8f, 10f));
                                                recyclerView.setAdapter(adapter);
                                            } else if (module.getDisplay_mode() == 2) {
                                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 3);
                                                gridLayoutManager.setScrollEnabled(false);
                                                recyclerView.setLayoutManager(gridLayoutManager);
                                                recyclerView.addItemDecoration(new AverageGapItemDecoration(5f, 10f, 10f));
                                                recyclerView.setAdapter(adapter);
                                            } else if (module.getDisplay_mode() == 3) {
                                                // The four-column grid also adds 10dp side margins
                                                // and 15dp top and bottom margins to the list.
                                                ConstraintLayout.LayoutParams gridParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                                                gridParams.leftMargin = CommonUtils.dip2px(10);
                                                gridParams.rightMargin = CommonUtils.dip2px(10);
                                                gridParams.topMargin = CommonUtils.dip2px(15);
                                                gridParams.bottomMargin = CommonUtils.dip2px(15);
                                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 4);
                                                gridLayoutManager.setScrollEnabled(false);
                                                recyclerView.setLayoutManager(gridLayoutManager);
                                                recyclerView.addItemDecoration(new AverageGapItemDecoration(2f, 2f, 0f));
                                                recyclerView.setAdapter(adapter);
                                            }
                                        }
                                        adapter.setOnItemClickListener(new ImgDecorateAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                if (ClickUtil.isDoubleClick(getActivity(), view)) {
                                                    return;
                                                }
                                                // The click reads the module's contents at the
                                                // adapter position and passes source_title, not
                                                // title, to CommonUtils.jumpTo.
                                                DecorModule.ContentsBean content = module.getContents().get(position);
                                                CommonUtils.jumpTo(getContext(), content.getSource_url(), content.getSource_title(), content.getCover());
                                            }
                                        });
                                    } else if (module.getType() == 5) {
                                        // Type 5 shows city organizations. Filters come from the
                                        // module's source_url JSON, the list layout follows
                                        // animated, and getCityOrganization fills it later using
                                        // the indexes registered here.
                                        addInfoStream = false;
                                        List<String> merchant_type = new ArrayList<>();
                                        List<String> groups = new ArrayList<>();
                                        // source_url is parsed as JSON. A "groups" array takes
                                        // precedence, then "merchant_type", and a blank source_url
                                        // leaves both filters empty.
                                        if (module.getSource_url() != null && !TextUtils.isEmpty(module.getSource_url())) {
                                            JSONObject sourceObject = JSONObject.parseObject(module.getSource_url());
                                            if (module.getSource_url().contains("groups")) {
                                                groups = JSONObject.parseArray(sourceObject.getJSONArray("groups").toJSONString(), String.class);
                                                Log.d(TAG, "handleMessage: groups.length: " + groups.size());
                                            } else if (module.getSource_url().contains("merchant_type")) {
                                                merchant_type = JSONObject.parseArray(sourceObject.getJSONArray("merchant_type").toJSONString(), String.class);
                                                Log.d(TAG, "handleMessage: merchant_type.length: " + merchant_type.size());
                                            }
                                        } else {
                                            groups.clear();
                                            merchant_type.clear();
                                        }
                                        // Bundle.putStringArrayList needs ArrayList instances, so
                                        // these casts depend on the lists being ArrayLists. Both
                                        // the new lists above and the parsed lists are cast.
                                        final ArrayList<String> finalGroups = (ArrayList<String>) groups;
                                        final ArrayList<String> finalMerchant_type = (ArrayList<String>) merchant_type;
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View organizationsLayout = inflater.inflate(R.layout.index_anchor_recycleview_layout, mDecorateLayout, false);
                                        TextView title = organizationsLayout.findViewById(R.id.anchorTitle);
                                        SimpleDraweeView logo = organizationsLayout.findViewById(R.id.logo);
                                        RecyclerView recyclerView = organizationsLayout.findViewById(R.id.recyclerView);
                                        TextView more = organizationsLayout.findViewById(R.id.more);
                                        ImageView divider = organizationsLayout.findViewById(R.id.divider);
                                        // The "more" widgets are registered in the shared parallel
                                        // lists now, so the reply's position_more reaches this
                                        // module's entries.
                                        mores.add(more);
                                        FontIconView more_logo = organizationsLayout.findViewById(R.id.more_logo);
                                        more_logos.add(more_logo);
                                        ConstraintLayout more_item_layout = organizationsLayout.findViewById(R.id.more_item);
                                        more_item_layouts.add(more_item_layout);
                                        ConstraintLayout top_layout = organizationsLayout.findViewById(R.id.top_layout);
                                        top_layouts.add(top_layout);
                                        // Without a title the header row, title and logo are all
                                        // hidden. The reply then shows the row-style more_item
                                        // instead of the header link.
                                        if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                            title.setText(module.getTitle());
                                        } else {
                                            top_layout.setVisibility(View.GONE);
                                            title.setVisibility(View.GONE);
                                            logo.setVisibility(View.GONE);
                                        }
                                        Skin skin = MyApplication.getInstance().getSkin();
                                        if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                                            Uri uri = Uri.parse(skin.getIcon1());
                                            int width = CommonUtils.dip2px(9);
                                            int height = width * 2;
                                            ImageLoader.showThumb(uri, logo, width, height);
                                        } else {
                                            logo.setVisibility(View.GONE);
                                        }
                                        if (module.getAnimated() == 1) {
                                            // rows is used as the grid's span count, and only 3, 4
                                            // or 5 get a grid. The list is registered either way,
                                            // so the reply's index points at this module.
                                            if (module.getRows() == 3 || module.getRows() == 4 || module.getRows() == 5) {
                                                CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), module.getRows());
                                                gridLayoutManager.setScrollEnabled(false);
                                                gridLayoutManager.setReverseLayout(false);
                                                recyclerView.setLayoutManager(gridLayoutManager);
                                            }
                                            mContentRecyclerView.add(recyclerView);
                                            // "More" opens the full organization list with this
                                            // module's order, display mode, rows, title and both
                                            // filters. The filters go in a nested bundle.
                                            View.OnClickListener moreClickListener = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (ClickUtil.isDoubleClick(getActivity(), v)) {
                                                        return;
                                                    }
                                                    Intent it = new Intent(getContext(), NewMoreAnchorOrOrganizationActivity.class);
                                                    it.putExtra("type", 1);
                                                    it.putExtra("orderBy", module.getOrder_by());
                                                    it.putExtra("animate", module.getAnimated());
                                                    it.putExtra("rows", module.getRows());
                                                    it.putExtra("title", module.getTitle());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putStringArrayList("groups", finalGroups);
                                                    bundle.putStringArrayList("merchant_types", finalMerchant_type);
                                                    it.putExtra("bundle", bundle);
                                                    startActivity(it);
                                                }
                                            };
                                            more_item_layout.setOnClickListener(moreClickListener);
                                            more.setOnClickListener(moreClickListener);
                                        } else if (module.getAnimated() == 2) {
                                            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                            linearLayoutManager.setScrollEnabled(false);
                                            linearLayoutManager.setStackFromEnd(true);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                                            params.rightMargin = CommonUtils.dip2px(10);
                                            params.leftMargin = CommonUtils.dip2px(10);
                                            mContentRecyclerView.add(recyclerView);
                                            View.OnClickListener moreClickListener = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent it = new Intent(getContext(), NewMoreAnchorOrOrganizationActivity.class);
                                                    it.putExtra("type", 1);
                                                    it.putExtra("orderBy", module.getOrder_by());
                                                    it.putExtra("animate", module.getAnimated());
                                                    it.putExtra("rows", module.getRows());
                                                    it.putExtra("title", module.getTitle());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putStringArrayList("groups", finalGroups);
                                                    bundle.putStringArrayList("merchant_types", finalMerchant_type);
                                                    it.putExtra("bundle", bundle);
                                                    startActivity(it);
                                                }
                                            };
                                            more_item_layout.setOnClickListener(moreClickListener);
                                            more.setOnClickListener(moreClickListener);
                                        } else if (module.getAnimated() == 3) {
                                            more.setVisibility(View.GONE);
                                            more_item_layout.setVisibility(View.GONE);
                                            more_logo.setVisibility(View.GONE);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                            mContentRecyclerView.add(recyclerView);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        mDecorateLayout.addView(organizationsLayout, params);
                                        // Sent after all registrations so both indexes refer to
                                        // this module. For a layout [type 15, type 5 with animated
                                        // 3], the type 15 list is RecyclerView 0, so this sends
                                        // position 1 and position_more 0.
                                        getCityOrganization(module.getOrder_by(), module.getContent_number(), module.getAnimated(), mContentRecyclerView.size() - 1, groups, merchant_type, module.getRows(), top_layouts.size() - 1);
                                    } else if (module.getType() == 15 || module.getType() == 16 || module.getType() == 17 || module.getType() == 18) {
                                        // Types 15 to 18 are column modules. Each maps to a
                                        // content type for the request and to a display style that
                                        // the reply picks from the module's animated value.
                                        addInfoStream = false;
                                        //栏目模块对应的内容类型
                                        int contentType;
                                        // The mapping is 15 to 4, 16 to 2, 17 to 3 and 18 to 7,
                                        // and the reply handler branches on these content types.
                                        if (module.getType() == 15) {
                                            contentType = 4;
                                        } else if (module.getType() == 16) {
                                            contentType = 2;
                                        } else if (module.getType() == 17) {
                                            contentType = 3;
                                        } else {
                                            contentType = 7;
                                        }
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View columnLayout = inflater.inflate(R.layout.index_column_item, mDecorateLayout, false);
                                        SimpleDraweeView logo = columnLayout.findViewById(R.id.logo);
                                        TextView column = columnLayout.findViewById(R.id.column);
                                        TextView more = columnLayout.findViewById(R.id.more);
                                        ImageView divider = columnLayout.findViewById(R.id.divider);
                                        column.setText(module.getTitle());
                                        Skin skin = MyApplication.getInstance().getSkin();
                                        if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                                            Uri uri = Uri.parse(skin.getIcon1());
                                            int width = CommonUtils.dip2px(9);
                                            int height = width * 2;
                                            ImageLoader.showThumb(uri, logo, width, height, true);
                                        } else {
                                            logo.setVisibility(View.GONE);
                                        }
                                        // data_source_id is a comma-separated list, and only the
                                        // last id is used. "3,17,42" gives column 42. A null id
                                        // string throws here.
                                        String[] ids = module.getData_source_id().split(",");
                                        String columnId = ids[ids.length - 1];
                                        more.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (ClickUtil.isDoubleClick(getActivity(), v)) {
                                                    return;
                                                }
                                                // "More" opens MoreActivity with the whole module
                                                // and the current column.
                                                Intent it = new Intent(getContext(), MoreActivity.class);
                                                it.putExtra("decorModule", module);
                                                it.putExtra("column", mColumn);
                                                startActivity(it);
                                            }
                                        });
                                        RecyclerView recyclerView = columnLayout.findViewById(R.id.recyclerView);
                                        mContentRecyclerView.add(recyclerView);
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        mDecorateLayout.addView(columnLayout);
                                        // The module's animated value goes along as the reply's
                                        // display selector. The content number is sent as the
                                        // limit as-is.
                                        getDecorateContent(module.getAnimated(), module.getOrder_by(), contentType, columnId, "" + module.getContent_number(), mContentRecyclerView.size() - 1);
                                    } else if (module.getType() == 25) {
                                        // Type 25 is a short-video module. page_animated 3 gives a
                                        // two-column grid with a "more" link, 2 gives a horizontal
                                        // strip with a swipe-past-end gesture, and the content is
                                        // requested as type 12.
                                        addInfoStream = false;
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View columnLayout = inflater.inflate(R.layout.index_new_item_layout, mDecorateLayout, false);
                                        TextView title = columnLayout.findViewById(R.id.anchorTitle);
                                        SimpleDraweeView logo = columnLayout.findViewById(R.id.logo);
                                        RecyclerView recyclerView = columnLayout.findViewById(R.id.recyclerView);
                                        TextView more = columnLayout.findViewById(R.id.more);
                                        ImageView divider = columnLayout.findViewById(R.id.divider);
                                        mores.add(more);
                                        FontIconView more_logo = columnLayout.findViewById(R.id.more_logo);
                                        more_logos.add(more_logo);
                                        ConstraintLayout more_item_layout = columnLayout.findViewById(R.id.more_item);
                                        more_item_layouts.add(more_item_layout);
                                        ConstraintLayout top_layout = columnLayout.findViewById(R.id.top_layout);
                                        top_layouts.add(top_layout);
                                        String[] ids = module.getData_source_id().split(",");
                                        // The tag list is reused for the request and for the
                                        // little-video screen, and the cast requires it to be an
                                        // ArrayList.
                                        final ArrayList<Integer> tags = (ArrayList<Integer>) module.getData_source_tag();
                                        final String columnId = ids[ids.length - 1];
                                        if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                            title.setText(module.getTitle());
                                        } else {
                                            top_layout.setVisibility(View.GONE);
                                            title.setVisibility(View.GONE);
                                            logo.setVisibility(View.GONE);
                                        }
                                        Skin skin = MyApplication.getInstance().getSkin();
                                        if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                                            Uri uri = Uri.parse(skin.getIcon1());
                                            int width = CommonUtils.dip2px(9);
                                            int height = width * 2;
                                            ImageLoader.showThumb(uri, logo, width, height);
                                        } else {
                                            logo.setVisibility(View.GONE);
                                        }
                                        // With a title the header's "more" text and icon are
                                        // shown. Without one the separate more_item row is shown,
                                        // because the header is hidden.
                                        if (module.getPage_animated() == 3) {
                                            if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                                more_item_layout.setVisibility(View.GONE);
                                                more.setVisibility(View.VISIBLE);
                                                more_logo.setVisibility(View.VISIBLE);
                                            } else {
                                                more.setVisibility(View.GONE);
                                                more_logo.setVisibility(View.GONE);
                                                more_item_layout.setVisibility(View.VISIBLE);
                                            }
                                            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                                            gridLayoutManager.setScrollEnabled(false);
                                            gridLayoutManager.setReverseLayout(false);
                                            recyclerView.setLayoutManager(gridLayoutManager);
                                            mContentRecyclerView.add(recyclerView);
                                            View.OnClickListener moreClickListener = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (ClickUtil.isDoubleClick(getActivity(), v)) {
                                                        return;
                                                    }
                                                    // Opens the little-video screen only after
                                                    // StartLittleVideoActivity confirms the column's
                                                    // type.
                                                    StartLittleVideoActivity(columnId, tags);
                                                }
                                            };
                                            more_item_layout.setOnClickListener(moreClickListener);
                                            more.setOnClickListener(moreClickListener);
                                        } else if (module.getPage_animated() == 2) {
                                            more.setVisibility(View.GONE);
                                            more_item_layout.setVisibility(View.GONE);
                                            more_logo.setVisibility(View.GONE);
                                            // Horizontal strips use CustomLinearLayoutManager
                                            // because the reply's swipe listener casts the layout
                                            // manager to that class.
                                            recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                            mContentRecyclerView.add(recyclerView);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        mDecorateLayout.addView(columnLayout, params);
                                        // The request uses page_animated as the display selector
                                        // and type 12, so the reply goes to the type 12 branch.
                                        getLittleVideoDecorateContent(module.getPage_animated(), module.getOrder_by(), 12, columnId, "" + module.getContent_number(), mContentRecyclerView.size() - 1, tags, module.getData_display_type());
                                    } else if (module.getType() == 26) {
                                        // Type 26 is a vertical flipper with a logo. Items either
                                        // come from the module itself or, when data_source_type is
                                        // "3", from getViewsFlipperContent.
                                        addInfoStream = false;
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View columnLayout = inflater.inflate(R.layout.index_infomation_vertical_banner_layout, mDecorateLayout, false);
                                        ImageView divider = columnLayout.findViewById(R.id.divider);
                                        SimpleDraweeView logo = columnLayout.findViewById(R.id.logo);
                                        ViewsFlipper flipper = columnLayout.findViewById(R.id.viewsFlipper);
                                        ViewsFlipperAdapter flipperAdapter = new ViewsFlipperAdapter(getContext(), module.getDisplay_mode());
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        Uri uri = Uri.parse(module.getLogo());
                                        int width = CommonUtils.dip2px(48);
                                        int height = CommonUtils.dip2px(48);
                                        // The module's logo is loaded as a 48dp square and parsed
                                        // directly, with no empty check.
                                        ImageLoader.showThumb(uri, logo, width, height);
                                        // data_source_type must be non-null. "3" registers the
                                        // flipper and fetches its items, and any other value uses
                                        // the module's own contents at once.
                                        if (module.getData_source_type().equals("3")) {
                                            mViewsFlippers.add(flipper);
                                            getViewsFlipperContent(module.getData_source_id(), module.getContent_number(), module.getOrder_by(), module.getDisplay_mode(), mViewsFlippers.size() - 1);
                                        } else {
                                            flipperAdapter.addData(module.getContents());
                                            // display_mode 5 selects item view type 2, and every
                                            // other mode selects 1. Items flip every 4 seconds
                                            // with a 1 second animation.
                                            if (module.getDisplay_mode() == 5) {
                                                flipper.setItemViewType(2);
                                            } else {
                                                flipper.setItemViewType(1);
                                            }
                                            flipper.setFlipInterval(4000);
                                            flipper.setFlipDuration(1000);
                                            flipper.setAdapter(flipperAdapter);
                                            flipper.startFlipping();
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        mDecorateLayout.addView(columnLayout, params);
                                    } else if (module.getType() == 27) {
                                        // Type 27 is a tagged-content module. page_animated 3, 4
                                        // or 2 gives a two-column grid, a vertical list or a
                                        // horizontal strip, and "more" opens NewMoreListActivity
                                        // with the module and the column.
                                        addInfoStream = false;
                                        LayoutInflater inflater = LayoutInflater.from(getContext());
                                        View columnLayout = inflater.inflate(R.layout.index_new_item_layout, mDecorateLayout, false);
                                        TextView title = columnLayout.findViewById(R.id.anchorTitle);
                                        SimpleDraweeView logo = columnLayout.findViewById(R.id.logo);
                                        RecyclerView recyclerView = columnLayout.findViewById(R.id.recyclerView);
                                        TextView more = columnLayout.findViewById(R.id.more);
                                        ImageView divider = columnLayout.findViewById(R.id.divider);
                                        mores.add(more);
                                        FontIconView more_logo = columnLayout.findViewById(R.id.more_logo);
                                        more_logos.add(more_logo);
                                        ConstraintLayout more_item_layout = columnLayout.findViewById(R.id.more_item);
                                        more_item_layouts.add(more_item_layout);
                                        ConstraintLayout top_layout = columnLayout.findViewById(R.id.top_layout);
                                        top_layouts.add(top_layout);
                                        String[] ids = module.getData_source_id().split(",");
                                        ArrayList<Integer> tags = (ArrayList<Integer>) module.getData_source_tag();
                                        String columnId = ids[ids.length - 1];
                                        if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                            title.setText(module.getTitle());
                                        } else {
                                            top_layout.setVisibility(View.GONE);
                                            title.setVisibility(View.GONE);
                                            logo.setVisibility(View.GONE);
                                        }
                                        Skin skin = MyApplication.getInstance().getSkin();
                                        if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                                            Uri uri = Uri.parse(skin.getIcon1());
                                            int width = CommonUtils.dip2px(9);
                                            int height = width * 2;
                                            ImageLoader.showThumb(uri, logo, width, height);
                                        } else {
                                            logo.setVisibility(View.GONE);
                                        }
                                        View.OnClickListener moreClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (ClickUtil.isDoubleClick(getActivity(), v)) {
                                                    return;
                                                }
                                                Intent it = new Intent(getContext(), NewMoreListActivity.class);
                                                it.putExtra("decorModule", module);
                                                it.putExtra("column", mColumn);
                                                startActivity(it);
                                            }
                                        };
                                        more_item_layout.setOnClickListener(moreClickListener);
                                        more.setOnClickListener(moreClickListener);
                                        // Grid and vertical list both choose between header link
                                        // and row link by whether there is a title. The horizontal
                                        // strip hides all "more" controls and uses the swipe
                                        // gesture instead.
                                        if (module.getPage_animated() == 3) {
                                            if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                                more_item_layout.setVisibility(View.GONE);
                                                more.setVisibility(View.VISIBLE);
                                                more_logo.setVisibility(View.VISIBLE);
                                            } else {
                                                more.setVisibility(View.GONE);
                                                more_logo.setVisibility(View.GONE);
                                                more_item_layout.setVisibility(View.VISIBLE);
                                            }
                                            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                                            gridLayoutManager.setScrollEnabled(false);
                                            gridLayoutManager.setReverseLayout(false);
                                            recyclerView.setLayoutManager(gridLayoutManager);
                                            mContentRecyclerView.add(recyclerView);
                                        } else if (module.getPage_animated() == 4) {
                                            if (module.getTitle() != null && !TextUtils.isEmpty(module.getTitle())) {
                                                more_item_layout.setVisibility(View.GONE);
                                                more.setVisibility(View.VISIBLE);
                                                more_logo.setVisibility(View.VISIBLE);
                                            } else {
                                                more.setVisibility(View.GONE);
                                                more_logo.setVisibility(View.GONE);
                                                more_item_layout.setVisibility(View.VISIBLE);
                                            }
                                            recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                            mContentRecyclerView.add(recyclerView);
                                        } else if (module.getPage_animated() == 2) {
                                            more.setVisibility(View.GONE);
                                            more_item_layout.setVisibility(View.GONE);
                                            more_logo.setVisibility(View.GONE);
                                            recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                            mContentRecyclerView.add(recyclerView);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        if (mDecorateLayout.getChildCount() == 0) {
                                            divider.setVisibility(View.GONE);
                                        }
                                        mDecorateLayout.addView(columnLayout, params);
                                        // Requested as type 15 with the module attached, so the
                                        // reply's swipe gesture can open NewMoreListActivity for
                                        // this module.
                                        getDecorateContentWithTag(module.getPage_animated(), module.getOrder_by(), 15, columnId, "" + module.getContent_number(), mContentRecyclerView.size() - 1, tags, module.getData_display_type(), module);
                                    }
                                }
                                // The container is handed over only after every module has added
                                // its views, so it is complete in module order. Replies arriving
                                // later fill RecyclerViews inside it.
                                mAdapter.addDecorateLayout(mDecorateLayout);
                            }
                        }
                        // The refresh listener is replaced on every layout reply. With the info
                        // stream a pull reloads pinned and excellent posts, and without it a pull
                        // rebuilds the whole layout.
                        if (addInfoStream) {
                            getTopPost(GetContent.Normal);
                            // Load-more is enabled only with the info stream, because paging only
                            // applies to excellent posts.
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                @Override
                                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                                    getTopPost(GetContent.Refresh);
                                }
                            });
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                @Override
                                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                                    columnDecorateContent(GetContent.Refresh);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Organization reply: chooses "more" visibility from paging data, filters the list for
            // display mode 2, appends a "more" entry for mode 3, and attaches an AnchorItemAdatper
            // to the module's RecyclerView.
            case MSG_GET_ORGANIZATION: {
                try {
                    String response = (String) msg.obj;
                    int orderBy = msg.arg1;
                    int position = msg.getData().getInt("position");
                    int animate = msg.getData().getInt("animated");
                    int rows = msg.getData().getInt("rows");
                    int position_more = msg.getData().getInt("position_more");
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // jsonObject is not null-checked here, so an unparsable reply throws and is
                    // caught below.
                    if (jsonObject.getIntValue("code") == 100000) {
                        if (jsonObject.getJSONObject("data") != null && jsonObject.getJSONObject("data").getJSONArray("data") != null) {
                            List<Organization> organizationList = JSONArray.parseArray(jsonObject.getJSONObject("data").getJSONArray("data").toJSONString(), Organization.class);
                            // to is the index of the last returned item and total is the full
                            // count. "More" appears only when 0 < to < total. With page size 6 and
                            // total 20, to is 6 and "more" shows; with total 4, to is 4 and it
                            // hides.
                            int to = jsonObject.getJSONObject("data").getIntValue("to");
                            int total = jsonObject.getJSONObject("data").getIntValue("total");
                            ConstraintLayout top_layout=top_layouts.get(position_more);
                            ConstraintLayout more_item_layout=more_item_layouts.get(position_more);
                            TextView more=mores.get(position_more);
                            FontIconView more_logo=more_logos.get(position_more);
                            if (animate == 1) {
                                Log.d(TAG, "handleMessage:animate == 1" + " to: " + to + "   total: " + total);
                                if (to > 0 && to < total) {
                                    // A hidden header means the module has no title, so the
                                    // row-style more_item is shown. Otherwise the header's "more"
                                    // text and icon are shown.
                                    if(top_layout.getVisibility()==View.GONE) {
                                        more_item_layout.setVisibility(View.VISIBLE);
                                    }else {
                                        more.setVisibility(View.VISIBLE);
                                        more_logo.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    more.setVisibility(View.GONE);
                                    more_logo.setVisibility(View.GONE);
                                    more_item_layout.setVisibility(View.GONE);
                                }
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                // rows is passed to the adapter only in this mode, where it is
                                // also the grid's span count.
                                AnchorItemAdatper adapter = new AnchorItemAdatper(getContext(), organizationList, animate, recyclerView, rows);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new AnchorItemAdatper.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int pos) {
                                        if (CommonUtils.isFastDoubleClick(500)) {
                                            return;
                                        }
                                        Intent it = new Intent(getContext(), WebViewActivity.class);
                                        // Item taps open a web page at h5HttpsIP plus "/orgs/"
                                        // plus the organization id.
                                        // CommonUtils.isFastDoubleClick(500) returning true stops
                                        // the tap.
                                        it.putExtra("url", ServerInfo.h5HttpsIP + "/orgs/" + organizationList.get(pos).getId());
                                        startActivity(it);
                                    }

                                    @Override
                                    public void onAttentionClick(final int pos, View v) {
                                        // A user who is not logged in is sent to login. Otherwise
                                        // is_follow 0 means this tap follows and any other value
                                        // means it unfollows.
                                        if (User.getInstance() == null) {
                                            startActivityForResult(new Intent(getContext(), NewLoginActivity.class), REQUEST_LOGIN);
                                        } else {
                                            attention(organizationList.get(pos), organizationList.get(pos).getIs_follow() == 0, v, pos);
                                        }
                                    }

                                    @Override
                                    public void moreItemClick(View v, int position) {
                                        if (ClickUtil.isDoubleClick(getActivity(),v)) {
                                            return;
                                        }
                                        Intent it = new Intent(getContext(), MoreAnchorOrOrganizationActivity.class);
                                        it.putExtra("type", 1);
                                        it.putExtra("orderBy", orderBy);
                                        startActivity(it);
                                    }
                                });
                            } else if (animate == 2) {
                                // Drops organizations that have no last_post or whose last post
                                // type is not 2, 3, 4, 5 or 7, so every remaining row can show a
                                // post.
                                Iterator<Organization> iterator = organizationList.iterator();
                                while (iterator.hasNext()) {
                                    Organization anchor = iterator.next();
                                    if (anchor.getLast_post() == null) {
                                        iterator.remove();
                                    } else if (!(anchor.getLast_post().getType() == 2 || anchor.getLast_post().getType() == 3 || anchor.getLast_post().getType() == 4 || anchor.getLast_post().getType() == 5 || anchor.getLast_post().getType() == 7)) {
                                        iterator.remove();
                                    }
                                }
                                Log.d(TAG, "handleMessage:animate == 2" + " to: " + to + "   total: " + total+" organizationList去空后的数据内容:"+organizationList.size());
                                // "More" visibility is checked after filtering, so a page that
                                // filters down to nothing hides "more" even when the server
                                // reports further pages.
                                if (organizationList.size() == 0 || to <= 0 || to >= total) {
                                    more.setVisibility(View.GONE);
                                    more_logo.setVisibility(View.GONE);
                                    more_item_layout.setVisibility(View.GONE);
                                } else {
                                    if(top_layout.getVisibility()==View.GONE) {
                                        more_item_layout.setVisibility(View.VISIBLE);
                                    }else {
                                        more.setVisibility(View.VISIBLE);
                                        more_logo.setVisibility(View.VISIBLE);
                                    }
                                }
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                AnchorItemAdatper adapter = new AnchorItemAdatper(getContext(), organizationList, animate, recyclerView);
                                // A divider is added on each reply to this RecyclerView. A rebuild
                                // inflates a new RecyclerView, so each module list gets one.
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new AnchorItemAdatper.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int pos) {
                                        if (CommonUtils.isFastDoubleClick(500)) {
                                            return;
                                        }
                                        Intent it = new Intent(getContext(), WebViewActivity.class);
                                        it.putExtra("url", ServerInfo.h5HttpsIP + "/orgs/" + organizationList.get(pos).getId());
                                        startActivity(it);
                                    }

                                    @Override
                                    public void onAttentionClick(final int pos, View view) {
                                        if (ClickUtil.isDoubleClick(getActivity(),view)) {
                                            return;
                                        }
                                        if (User.getInstance() == null) {
                                            startActivityForResult(new Intent(getContext(), NewLoginActivity.class), REQUEST_LOGIN);
                                        } else {
                                            attention(organizationList.get(pos), organizationList.get(pos).getIs_follow() == 0, view, pos);
                                        }
                                    }
                                    @Override
                                    public void moreItemClick(View v, int position) {

                                    }
                                });

                            } else if (animate == 3) {
                                // Appends an Organization with type 256 after the real entries.
                                // AnchorItemAdatper gets it as the last item, and its
                                // moreItemClick opens the full list.
                                Organization moreOrganization = new Organization();
                                moreOrganization.setType(256);
                                organizationList.add(moreOrganization);
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                AnchorItemAdatper adapter = new AnchorItemAdatper(getContext(), organizationList, animate, recyclerView);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new AnchorItemAdatper.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int pos) {
                                        if (CommonUtils.isFastDoubleClick(500)) {
                                            return;
                                        }
                                        Intent it = new Intent(getContext(), WebViewActivity.class);
                                        it.putExtra("url", ServerInfo.h5HttpsIP + "/orgs/" + organizationList.get(pos).getId());
                                        startActivity(it);
                                    }

                                    @Override
                                    public void onAttentionClick(final int pos, View v) {
                                        if (ClickUtil.isDoubleClick(getActivity(),v)) {
                                            return;
                                        }
                                        if (User.getInstance() == null) {
                                            startActivityForResult(new Intent(getContext(), NewLoginActivity.class), REQUEST_LOGIN);
                                        } else {
                                            attention(organizationList.get(pos), organizationList.get(pos).getIs_follow() == 0, v, pos);
                                        }
                                    }
                                    @Override
                                    public void moreItemClick(View v, int position) {
                                        if (ClickUtil.isDoubleClick(getActivity(),v)) {
                                            return;
                                        }
                                        Intent it = new Intent(getContext(), MoreAnchorOrOrganizationActivity.class);
                                        it.putExtra("type", 1);
                                        it.putExtra("orderBy", orderBy);
                                        startActivity(it);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Decorate-content replies: the request's content type picks the branch, and within it
            // the module's animated value picks the layout, adapter and span rules for the
            // RecyclerView at the carried index.
            case MSG_GET_TYPE_CONTENT: {
                try {
                    String response = (String) msg.obj;
                    JSONObject jo = JSONObject.parseObject(response);
                    int position = msg.getData().getInt("position");
                    int animated = msg.getData().getInt("animated");
                    int type = msg.getData().getInt("type");
                    // Type 4 supports display values 3, 4, 7 and 8. Any other value parses the
                    // list but leaves the RecyclerView untouched.
                    if (type == 4) {
                        if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                            List<ColumnContent> list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                            if (animated == 3) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                // The cast requires the RecyclerView's parent in the column layout
                                // to be a LinearLayout. The 5dp side margins are applied before
                                // the adapter is set.
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                                lp.leftMargin = CommonUtils.dip2px(5);
                                lp.rightMargin = CommonUtils.dip2px(5);
                                recyclerView.setLayoutParams(lp);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration1);
                                ColumnDecorateVideoContentAdapter adapter = new ColumnDecorateVideoContentAdapter(getContext(), recyclerView, list);
                                recyclerView.setAdapter(adapter);
                            } else if (animated == 4) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                                lp.leftMargin = CommonUtils.dip2px(5);
                                lp.rightMargin = CommonUtils.dip2px(5);
                                recyclerView.setLayoutParams(lp);

                                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                                recyclerView.setLayoutManager(manager);
                                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration1);
                                ColumnDecorateVideoContentAdapter adapter = new ColumnDecorateVideoContentAdapter(getContext(), recyclerView, list);
                                // Two columns: each row pairs two items, except that an odd final
                                // item fills the row. With 5 items, positions 0 to 3 take one span
                                // and position 4 takes both.
                                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        int count = adapter.getItemCount();
                                        if ((position + 1) % 2 == 0) {
                                            return 1;
                                        } else {
                                            if (position + 1 == count) {
                                                return 2;
                                            } else {
                                                return 1;
                                            }
                                        }
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            } else if (animated == 7) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                                lp.leftMargin = CommonUtils.dip2px(5);
                                lp.rightMargin = CommonUtils.dip2px(5);
                                recyclerView.setLayoutParams(lp);
                                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                                recyclerView.setLayoutManager(manager);
                                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration1);
                                ColumnDecorateVideoContentAdapter adapter = new ColumnDecorateVideoContentAdapter(getContext(), recyclerView, list);
                                // Items come in groups of five. In each complete group the first
                                // item fills the row and the other four pair up. For the
                                // leftovers, 1 or 2 items fill the row each; 3 give one full row
                                // and a pair; 4 give one full row, a pair and a full row.
                                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        int count = adapter.getItemCount();

                                        int group = count / 5;//有多少组
                                        // With 12 items there are 2 complete groups covering
                                        // positions 0 to 9. Positions 0 and 5 fill the row, and
                                        // the two leftovers at positions 10 and 11 fill a row
                                        // each.
                                        if (group > 0 && (position + 1) <= group * 5) {
                                            if ((position + 1) % 5 == 1) {
                                                return 2;
                                            } else {
                                                return 1;
                                            }
                                        } else {
                                            if (count % 5 == 1) {
                                                if ((position + 1) % 5 == 1) {
                                                    return 2;
                                                } else {
                                                    return 2;
                                                }
                                            } else if (count % 5 == 2) {
                                                if ((position + 1) % 5 == 1) {
                                                    return 2;
                                                } else if ((position + 1) % 5 == 2) {
                                                    return 2;
                                                }
                                            } else if (count % 5 == 3) {
                                                if ((position + 1) % 5 == 1) {
                                                    return 2;
                                                } else if ((position + 1) % 5 == 2) {
                                                    return 1;
                                                } else if ((position + 1) % 5 == 3) {
                                                    return 1;
                                                }
                                            } else if (count % 5 == 4) {
                                                if ((position + 1) % 5 == 1) {
                                                    return 2;
                                                } else if ((position + 1) % 5 == 2) {
                                                    return 1;
                                                } else if ((position + 1) % 5 == 3) {
                                                    return 1;
                                                } else if ((position + 1) % 5 == 4) {
                                                    return 2;
                                                }
                                            }
                                        }
                                        return 2;
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            } else if (animated == 8) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                // Display 8 builds a horizontal row of video cards, which becomes
                                // the header view of an otherwise plain vertical
                                // ColumnContentAdapter.
                                final View scrollLayout = LayoutInflater.from(getContext()).inflate(R.layout.index_scrollview_column_layout, null, false);
                                LinearLayout videoLayout = scrollLayout.findViewById(R.id.contentLayout);
                                for (int i = 0; i < list.size(); i++) {
                                    final ColumnContent video = list.get(i);
                                    // Each card is two fifths of the screen width minus 10dp. On a
                                    // 1080px screen where 10dp is 30px that gives 420px, and the
                                    // cover is two thirds of that, 280px.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((CommonUtils.getScreenWidth() - CommonUtils.dip2px(10)) * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    View videoView = LayoutInflater.from(getContext()).inflate(R.layout.scrollview_video_item_layout, videoLayout, false);
                                    TextView videoTitle = videoView.findViewById(R.id.title);
                                    SimpleDraweeView logo = videoView.findViewById(R.id.logo);
                                    TextView duration = videoView.findViewById(R.id.duration);
                                    videoTitle.setText(video.getTitle());
                                    if (video.getVideo() != null && !TextUtils.isEmpty(video.getVideo().getDuration())) {
                                        // The cast applies before the multiplication, so
                                        // fractional seconds are dropped first. A duration of
                                        // "12.7" becomes 12 and then 12000 ms. A missing duration
                                        // shows "00:00".
                                        duration.setText(CommonUtils.getShowTime((long) Float.parseFloat(video.getVideo().getDuration()) * 1000));
                                    } else {
                                        duration.setText("00:00");
                                    }
                                    if (!TextUtils.isEmpty(video.getCover())) {
                                        Uri uri = Uri.parse(video.getCover());
                                        int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(10)) * 2 / 5;
                                        int height = (int) (width * 2 / 3.0f);
                                        ImageLoader.showThumb(uri, logo, width, height);
                                    }
                                    videoView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (ClickUtil.isDoubleClick(getActivity(),v)) {
                                                return;
                                            }
                                            // CommonUtils.getFixCategoriesType(3) picks between
                                            // the two video detail screens. A value other than 1
                                            // or 2 makes the card do nothing.
                                            if (CommonUtils.getFixCategoriesType(3) == 1) {
                                                Intent it = new Intent(getContext(), VideoDetailActivity.class);
                                                it.putExtra("videoId", video.getId());
                                                startActivity(it);
                                            } else if (CommonUtils.getFixCategoriesType(3) == 2) {
                                                Intent it = new Intent(getContext(), VideoDetailType2Activity.class);
                                                it.putExtra("videoId", video.getId());
                                                startActivity(it);
                                            }
                                        }
                                    });
                                    videoLayout.addView(videoView, params);
                                }
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration2);
                                ColumnContentAdapter adapter = new ColumnContentAdapter(getContext(), recyclerView);
                                adapter.addHeaderView(scrollLayout);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    } else if (type == 3) {
                        // Types 3 and 7 show the list as a plain vertical ColumnContentAdapter
                        // with dividers, whatever the module's display value.
                        if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                            List<ColumnContent> list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                            RecyclerView recyclerView = mContentRecyclerView.get(position);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                            dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                            recyclerView.addItemDecoration(dividerItemDecoration1);
                            ColumnContentAdapter adapter = new ColumnContentAdapter(getContext(), recyclerView, list);
                            recyclerView.setAdapter(adapter);
                        }
                    } else if (type == 7) {
                        if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                            List<ColumnContent> list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                            RecyclerView recyclerView = mContentRecyclerView.get(position);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                            dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                            recyclerView.addItemDecoration(dividerItemDecoration1);
                            ColumnContentAdapter adapter = new ColumnContentAdapter(getContext(), recyclerView, list);
                            recyclerView.setAdapter(adapter);
                        }
                    } else if (type == 12) {
                        // The column id comes back from the request bundle and is parsed as an
                        // int. A non-numeric id throws, and the whole reply is dropped by the
                        // catch.
                        String columnId = "";
                        int column_id=0;
                        if (!TextUtils.isEmpty(msg.getData().getString("columnId")) && msg.getData().getString("columnId") != null) {
                            columnId = msg.getData().getString("columnId");
                            column_id = Integer.parseInt(columnId);
                        }
                        ArrayList<Integer> tags=msg.getData().getIntegerArrayList("tags");
                        if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                            List<ColumnContent> list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                            RecyclerView recyclerView = mContentRecyclerView.get(position);
                            // The adapter gets the display value, the numeric column id and the
                            // tags, so it can lay out items and open the right column itself.
                            final ColumnContentAdapter adapter = new ColumnContentAdapter(getContext(), recyclerView, list,animated,column_id,tags);
                            // The swipe-past-end gesture is only installed for horizontal strips
                            // with at least 3 items. Shorter strips get the plain adapter.
                            if (animated == 2&&list.size()>=3) {
                                final List<ColumnContent> columnContents=list;
                                final int finalColumn_id = column_id;
                                final ArrayList<Integer> finalTags = tags;
                                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    private boolean isSlidingLeft = false;
                                    private boolean isShowFootView = false;
                                    List<ColumnContent> littleColumnContent = new ArrayList<>();

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // Lets the parent intercept touches again on every scroll
                                        // state change.
                                        recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                                        // The cast requires CustomLinearLayoutManager, which is
                                        // what the type 25 horizontal branch installs.
                                        CustomLinearLayoutManager manager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                                        int lastCompletelyItemPosition = manager.findLastCompletelyVisibleItemPosition();
                                        int itemCount = manager.getItemCount();
                                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {//监听到滑动
                                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动滚动中
                                                // While the user drags with the last item fully
                                                // visible, a type 100 footer entry is added once,
                                                // using a copy of the original list plus the footer,
                                                // so the strip can be pulled past its end.
                                                if (lastCompletelyItemPosition == itemCount - 1 && !isShowFootView) {
                                                    ColumnContent footCategory = new ColumnContent();
                                                    footCategory.setType(100);
                                                    littleColumnContent.clear();
                                                    littleColumnContent.addAll(columnContents);
                                                    littleColumnContent.add(footCategory);
                                                    adapter.addData(littleColumnContent);
                                                    isShowFootView = true;
                                                }
                                            }
                                        } else {//监听滑动停止
                                            // When scrolling stops at the end after a move toward
                                            // the end, with the footer showing, the footer is
                                            // removed and the little-video screen is requested
                                            // unless CommonUtils.isFastDoubleClick(500) reports
                                            // true.
                                            if (lastCompletelyItemPosition == itemCount - 1 && isSlidingLeft && isShowFootView) {
                                                isShowFootView = false;
                                                adapter.removeLastData();
                                                if (!CommonUtils.isFastDoubleClick(500)){
                                                    StartLittleVideoActivity(String.valueOf(finalColumn_id),finalTags);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // A positive dx means the strip moved toward its end. Only
                                        // the last delta before the scroll stops counts.
                                        isSlidingLeft = dx > 0;
                                        Log.d(TAG, "onScrolled: " + dx);
                                    }
                                });
                                adapter.setOnItemClickListener(new ColumnContentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, ColumnContent content) {

                                    }

                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        // A tap on the index just past the real items is the
                                        // footer slot, which opens the little-video screen.
                                        if (pos == columnContents.size()) {
                                            StartLittleVideoActivity(String.valueOf(finalColumn_id),finalTags);
                                        }
                                    }
                                });
                            }
                            recyclerView.setAdapter(adapter);
                        }
                    } else if (type == 2) {
                        if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                            List<ColumnContent> list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                            // Type 2 supports display values 8, 5 and 9. Display 8 builds a
                            // horizontal album row as a header, in the same way as the video row.
                            if (animated == 8) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                View scrollLayout = LayoutInflater.from(getContext()).inflate(R.layout.index_scrollview_column_layout, null, false);
                                LinearLayout albumLayout = scrollLayout.findViewById(R.id.contentLayout);
                                for (int i = 0; i < list.size(); i++) {
                                    final ColumnContent album = list.get(i);
                                    // Album cards are two sevenths of the screen width minus 10dp,
                                    // with square covers. On a 1080px screen where 10dp is 30px
                                    // that is 300px.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((CommonUtils.getScreenWidth() - CommonUtils.dip2px(10)) * 2 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    View albumView = LayoutInflater.from(getContext()).inflate(R.layout.scrollview_album_item_layout, albumLayout, false);
                                    TextView albumTitle = albumView.findViewById(R.id.title);
                                    SimpleDraweeView logo = albumView.findViewById(R.id.logo);

                                    albumTitle.setText(album.getTitle());
                                    if (!TextUtils.isEmpty(album.getCover())) {
                                        Uri uri = Uri.parse(album.getCover());
                                        int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(10)) * 2 / 7;
                                        int height = width;
                                        ImageLoader.showThumb(uri, logo, width, height, true);
                                    }
                                    albumView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (ClickUtil.isDoubleClick(getActivity(),v)) {
                                                return;
                                            }
                                            Intent it = new Intent(getContext(), AlbumDetailActivity.class);
                                            it.putExtra("albumId", album.getId());
                                            startActivity(it);
                                        }
                                    });
                                    albumLayout.addView(albumView, params);
                                }
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration2);
                                ColumnContentAdapter adapter = new ColumnContentAdapter(getContext(), recyclerView);
                                adapter.addHeaderView(scrollLayout);
                                recyclerView.setAdapter(adapter);
                            } else if (animated == 5) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setPadding(CommonUtils.dip2px(7.5f), 0, CommonUtils.dip2px(7.5f), 0);
                                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration1);
                                ColumnAlbumContentAdapter adapter = new ColumnAlbumContentAdapter(getContext(), list);
                                // Three columns: complete rows of three take one span each, and
                                // leftovers fill a row each. With 7 items, positions 0 to 5 take
                                // one span and position 6 takes three.
                                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        int count = adapter.getItemCount();
                                        int group = count / 3;
                                        if (group > 0 && (position + 1) <= group * 3) {
                                            return 1;
                                        } else {
                                            return 3;
                                        }
                                    }
                                });
                                adapter.setMode(1);
                                recyclerView.setAdapter(adapter);
                            } else if (animated == 9) {
                                RecyclerView recyclerView = mContentRecyclerView.get(position);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setPadding(CommonUtils.dip2px(7.5f), 0, CommonUtils.dip2px(7.5f), 0);
                                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider_drawable));
                                recyclerView.addItemDecoration(dividerItemDecoration1);
                                ColumnAlbumContentAdapter adapter = new ColumnAlbumContentAdapter(getContext(), list);
                                // Items come in groups of eight: the first three share a row and
                                // the next five fill a row each. For leftovers, 1 or 2 items fill
                                // a row each, 3 share a row, and 4 to 7 share the first row and
                                // fill the rest.
                                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        int count = adapter.getItemCount();
                                        int group = count / 8;
                                        if (group > 0 && (position + 1) <= group * 8) {
                                            // With 11 items there is one complete group covering
                                            // positions 0 to 7. Three remain, so positions 8, 9
                                            // and 10 take one span each and share a row.
                                            if ((position + 1) % 8 > 0 && (position + 1) % 8 <= 3) {
                                                return 1;
                                            } else {
                                                return 3;
                                            }
                                        } else {
                                            if (count % 8 == 1 || count % 8 == 2) {
                                                return 3;
                                            } else if (count % 8 == 3) {
                                                return 1;
                                            } else {
                                                if (((position + 1) % 8) <= 3 && ((position + 1) % 8) > 0) {
                                                    return 1;
                                                } else {
                                                    return 3;
                                                }
                                            }
                                        }
                                    }

                                });
                                // The adapter mode differs from display 5, so
                                // ColumnAlbumContentAdapter can pick item layouts for the mixed
                                // rows.
                                adapter.setMode(2);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }else if (type == 15) {
                        // Type 15 mirrors the type 12 branch but adds the module from the bundle.
                        // The swipe-past-end gesture opens NewMoreListActivity for that module
                        // instead of the little-video screen.
                        String columnId = "";
                        int column_id=0;
                        if (!TextUtils.isEmpty(msg.getData().getString("columnId")) && msg.getData().getString("columnId") != null) {
                            columnId = msg.getData().getString("columnId");
                            column_id = Integer.parseInt(columnId);
                        }
                        DecorModule module = (DecorModule) msg.getData().getSerializable("module");
                        ArrayList<Integer> tags=msg.getData().getIntegerArrayList("tags");
                        if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                            List<ColumnContent> list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                            RecyclerView recyclerView = mContentRecyclerView.get(position);
                            final ColumnContentAdapter adapter = new ColumnContentAdapter(getContext(), recyclerView, list,animated,column_id,tags);
                            if (animated == 2&&list.size()>=3) {
                                final List<ColumnContent> columnContents=list;
                                final DecorModule finalModule = module;
                                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    private boolean isSlidingLeft = false;
                                    private boolean isShowFootView = false;
                                    List<ColumnContent> moduleColumnContent = new ArrayList<>();

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // The cast requires CustomLinearLayoutManager, which the
                                        // type 27 horizontal branch installs.
                                        CustomLinearLayoutManager manager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                                        int lastCompletelyItemPosition = manager.findLastCompletelyVisibleItemPosition();
                                        int itemCount = manager.getItemCount();
                                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {//监听到滑动
                                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动滚动中
                                                if (lastCompletelyItemPosition == itemCount - 1 && !isShowFootView) {
                                                    ColumnContent columnContent = new ColumnContent();
                                                    columnContent.setType(100);
                                                    moduleColumnContent.clear();
                                                    moduleColumnContent.addAll(columnContents);
                                                    moduleColumnContent.add(columnContent);
                                                    adapter.addData(moduleColumnContent);
                                                    isShowFootView = true;

                                                }
                                            }
                                        } else {//监听滑动停止
                                            // When scrolling stops at the end with the footer
                                            // showing after a move toward the end, the footer is
                                            // removed and the module's full list opens, unless
                                            // CommonUtils.isFastDoubleClick(500) reports true.
                                            if (lastCompletelyItemPosition == itemCount - 1 && isSlidingLeft && isShowFootView) {
                                                isShowFootView = false;
                                                adapter.removeLastData();

                                                if (!CommonUtils.isFastDoubleClick(500)){
                                                    Intent it = new Intent(getContext(), NewMoreListActivity.class);
                                                    it.putExtra("decorModule", finalModule);
                                                    it.putExtra("column", mColumn);
                                                    startActivity(it);

                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        isSlidingLeft = dx > 0;
                                        Log.d(TAG, "onScrolled: " + dx);
                                    }
                                });
                                adapter.setOnItemClickListener(new ColumnContentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, ColumnContent content) {

                                    }

                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        if (pos == columnContents.size()) {
                                        }
                                    }
                                });
                            }
                            recyclerView.setAdapter(adapter);
                        }
                    }break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Follow reply: on code 100000 it shows the server message, flips the button text and
            // activated state, and updates the tagged model's is_follow so the next tap sends the
            // opposite request. Any other code changes nothing.
            case MSG_ATTENTION_CALLBACK: {
                try {
                    String response = msg.getData().getString("response");
                    int position = msg.getData().getInt("position");
                    boolean follow;
                    if (msg.arg1 == 1) {
                        follow = true;
                    } else {
                        follow = false;
                    }
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (jsonObject != null) {
                        if (jsonObject.getIntValue("code") == 100000) {
                            ToastUtils.show(jsonObject.getString("msg"));
                            // msg.obj must be the attention TextView, and its tag must be the
                            // Anchor or Organization it belongs to. arg2 chooses which, and
                            // attention always sends 1, meaning Organization.
                            TextView attention = (TextView) msg.obj;
                            if (msg.arg2 == 0) {//主播
                                Anchor anchor = (Anchor) attention.getTag();
                                if (follow) {//关注
                                    attention.setText("已关注");
                                    attention.setActivated(false);
                                    anchor.setIs_follow(1);
                                } else {
                                    attention.setText("关注");
                                    attention.setActivated(true);
                                    anchor.setIs_follow(0);
                                }
                            } else {//机构
                                Organization anchor = (Organization) attention.getTag();
                                if (follow) {//关注
                                    attention.setText("已关注");
                                    attention.setActivated(false);
                                    anchor.setIs_follow(1);
                                } else {
                                    attention.setText("关注");
                                    attention.setActivated(true);
                                    anchor.setIs_follow(0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Flipper reply: builds a new adapter from the returned items, sets the view type from
            // display_mode (5 gives 2, others 1) and starts flipping every 4 seconds.
            case  MSG_GET_VIEWSFLIPPER_CONTENT:
            {
                try {
                    String response = (String) msg.obj;
                    int position = msg.getData().getInt("position");
                    int display_mode= msg.getData().getInt("display_mode");
                    JSONObject jo = JSONObject.parseObject(response);
                    if (jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                        List<DecorModule.ContentsBean> contentsBeans = JSONObject.parseArray(jo.getJSONArray("data").toString(), DecorModule.ContentsBean.class);
                        // The index sent with the request finds the flipper that the type 26
                        // module registered.
                        ViewsFlipper flipper = mViewsFlippers.get(position);
                        if(flipper !=null) {
                            ViewsFlipperAdapter flipperAdapter = new ViewsFlipperAdapter(getContext(),display_mode);
                            if(display_mode==5){
                                flipper.setItemViewType(2);
                            }else {
                                flipper.setItemViewType(1);
                            }
                            flipperAdapter.addData(contentsBeans);
                            flipper.setFlipInterval(4000);
                            flipper.setFlipDuration(1000);
                            flipper.setAdapter(flipperAdapter);
                            flipper.startFlipping();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        return false;
    }
    /**
     * Fetches a column by id and opens LittleVideoActivity with the column and tags only when the
     * column has type 3 and post_type 12. Every other result, and any failure, does nothing.
     */
    private void StartLittleVideoActivity(String id,ArrayList<Integer> tags){
        String url = ServerInfo.serviceIP + ServerInfo.categories + id;
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {}

            @Override
            public void onResponse(Call call, String response) throws IOException {
                try {
                    JSONObject jo = JSONObject.parseObject(response);
                    if (jo != null) {
                        if (jo.getIntValue("code") == 100000) {
                            Column column = JSONObject.parseObject(jo.getJSONObject("data").toString(), Column.class);
                            if (column.getType() == 3 && column.getPost_type() == 12) {
                                Intent it = new Intent(getContext(), LittleVideoActivity.class);
                                it.putExtra("column", column);
                                it.putIntegerArrayListExtra("tags",tags);
                                startActivity(it);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sizes a banner and adds it to the container, fills it from the module's contents, and for
     * colour-following banners feeds page colours and font colours to the parent fragment and
     * reports scrolling past the banner over EventBus.
     */
    private void showBanner(final DecorModule module) {
        int screenWidth;
        int height = 0;
        final BannerView bannerView = new BannerView(getContext());
        bannerView.setmMode(module.getAnimated());
        bannerView.setIsShowTitle(module.getContent_client_see());
        // Animated 1 is full width, with the height taken from pic_ratio. Type 30 goes to the top
        // of the container and others are appended.
        if (module.getAnimated() == 1) {
            screenWidth = CommonUtils.getScreenWidth();
            // "15:7" gives 7/15 of the width. "25:14" and any other value give 14/25. On a 1080px
            // screen that is 504px or 604px.
            if (module.getPic_ratio().equals("25:14")) {
                height =  screenWidth * 14 / 25;
            }else if (module.getPic_ratio().equals("15:7")) {
                height =   screenWidth * 7 / 15;
            }else {
                height =  screenWidth * 14 / 25;
            }
            LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (module.getType() == 30) {
                mDecorateLayout.addView(bannerView, 0, lls);
            } else {
                mDecorateLayout.addView(bannerView, lls);
            }
        } else if (module.getType() == 30 && module.getStatus() == 1) {
            int width=CommonUtils.getScreenWidth()-CommonUtils.dip2px(20);
            height= width * 103/355 ;
            LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lls.leftMargin = CommonUtils.dip2px(10);
            lls.rightMargin = CommonUtils.dip2px(10);
            lls.bottomMargin = CommonUtils.dip2px(10);
            lls.topMargin = CommonUtils.dip2px(10);
            mDecorateLayout.addView(bannerView, 0, lls);
        } else {
            // Other banners are 40dp narrower than the screen, use the same ratio rule and 20dp
            // side margins, and are appended.
            int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(40);
            if (module.getPic_ratio().equals("25:14")) {
                height =  width * 14 / 25;
            }else if (module.getPic_ratio().equals("15:7")) {
                height =   width * 7 / 15;
            }else {
                height =  width * 14 / 25;
            }
            LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lls.leftMargin = CommonUtils.dip2px(20);
            lls.rightMargin = CommonUtils.dip2px(20);
            lls.bottomMargin = CommonUtils.dip2px(10);
            lls.topMargin = CommonUtils.dip2px(10);
            mDecorateLayout.addView(bannerView, lls);
        }
        List<BannerView.Banner> banners = new ArrayList<>();
        // A module without contents gives an empty banner list. The loop condition checks for null
        // on every pass.
        for (int j = 0; module.getContents() != null && j < module.getContents().size(); j++) {
            BannerInfo banner = new BannerInfo();
            banner.setId(module.getContents().get(j).getId());
            banner.setTitle(module.getContents().get(j).getTitle());
            banner.setLogo(module.getContents().get(j).getCover());
            banner.setUrl(module.getContents().get(j).getSource_url());
            banner.setCate_col_font_color(module.getContents().get(j).getCate_col_font_color());
            banners.add(banner);
        }
        // Colour following needs background_change "1", skin 1 and type 1, and background_change
        // must be non-null for this check.
        if(module.getBackground_change().equals("1")&&SkinManager.getCurrentSkin()==1&& module.getType() == 1) {
            count=banners.size();
            colorList.clear();
            fontList.clear();
            // Builds count+2 padded pages: copy of last, the real ones, copy of first. Three
            // banners A, B, C give C, A, B, C, A. At least one banner is needed, because with none
            // banners.get(-1) throws.
            for (int k = 0; k <= count + 1; k++) {
                BannerColorInfo info = new BannerColorInfo();
                if (k == 0) {
                    info.setImgUrl(banners.get(count - 1).getLogo());
                    fontList.add(banners.get(count - 1).getCate_col_font_color());
                }else if (k == count + 1) {
                    info.setImgUrl(banners.get(0).getLogo());
                    fontList.add(banners.get(0).getCate_col_font_color());
                }else{
                    info.setImgUrl(banners.get(k - 1).getLogo());
                    fontList.add(banners.get(k -1).getCate_col_font_color());
                }
                colorList.add(info);
            }
            imageLoader = new BannerViewImageLoader(colorList);
            bannerView.setLoadImageInterface(imageLoader,colorList);
            bannerView.addOnPageChangedListener(new BannerView.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if(positionOffset>1){
                        return;
                    }
                    // Positions are wrapped to a real banner before the colour lookup: 0 becomes
                    // count, anything above count becomes 1, and the result is taken modulo count.
                    // With 3 banners, position 2 blends padded colours 2 and 3 by the scroll
                    // offset, and position 4 blends 1 and 2.
                    if (position == 0) {
                        position = count;
                    }
                    int itemposition=position > count ? 1 : position;
                    int pos=itemposition % count;
                    dominantColor = ColorUtils.blendARGB(imageLoader.getDominantColor(pos),  imageLoader.getDominantColor(pos+1), positionOffset);
                    if (getParentFragment()!=null) {
                        if (isTop) {
                            ((RecommendFragment) getParentFragment()).setBannerChange(true);
                            ((RecommendFragment) getParentFragment()).changeThemeColor(dominantColor,mColumn.getId());
                        } else {
                            ((RecommendFragment) getParentFragment()).setBannerChange(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChange(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only the first selection schedules, after 200 ms, a push of padded page 1's
                    // colour, which is the first real banner.
                    if (isInit) {
                        isInit=false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dominantColor = imageLoader.getDominantColor(1);
                                if (getParentFragment()!=null) {
                                    if (isTop) {
                                        ((RecommendFragment) getParentFragment()).setBannerChange(true);
                                        ((RecommendFragment) getParentFragment()).changeThemeColor(dominantColor,mColumn.getId());
                                    } else {
                                        ((RecommendFragment) getParentFragment()).setBannerChange(false);
                                    }
                                }
                            }
                        }, 200);
                    }
                    // fontList is indexed directly by page position, which must stay within the
                    // count+2 padded entries.
                    if (getParentFragment()!=null) {
                        if (isTop) {
                            ((RecommendFragment) getParentFragment()).setBannerChange(true);
                            ((RecommendFragment) getParentFragment()).showHeadFontColor(fontList.get(position),mColumn.getId());
                        } else {
                            ((RecommendFragment) getParentFragment()).setBannerChange(false);
                        }
                    }
                }
            });
            // A rebuild replaces the previous banner's listener instead of adding another.
            if (bannerScrollListener != null) {
                recyclerView.removeOnScrollListener(bannerScrollListener);
            }
            recyclerView.addOnScrollListener(bannerScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollY += dy;
                    // scrollY sums every vertical delta. Scrolling down past the banner's height
                    // posts BannerHide, and scrolling up above it posts BannerShow. Both are
                    // posted again on every qualifying scroll callback.
                    if (dy > 0&&scrollY>bannerView.getHeight()) {
                        EventBus.getDefault().post(new CommonEvent("BannerHide"));
                    }
                    if (dy < 0) {
                        Log.i(TAG, "Scroll UP");
                        if (scrollY<bannerView.getHeight()) {
                            EventBus.getDefault().post(new CommonEvent("BannerShow"));
                        }
                    }
                }
            });
        }else {
            if (module.getBackground_change().equals("0")) {
            }
        }
        // Data is set after the loader and listeners, so the first page already has its colour
        // hooks.
        bannerView.setData(banners);
        bannerView.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isDoubleClick(getActivity(),v)) {
                    return;
                }
                // The clicked view's tag must be the BannerInfo built above. Type 30 banners open
                // a character page with the banner id, and others go to CommonUtils.jumpTo only
                // when they have a URL.
                BannerInfo banner = (BannerInfo) v.getTag();
                int id = banner.getId();
                String url = banner.getUrl();
                String title = banner.getTitle();
                String logo = banner.getLogo();
                if (module.getType() == 30) {
                    url = ServerInfo.h5IP + ServerInfo.character + "?id=" + id;
                    WebViewBackActivity.StartActivity(getActivity(), url, title, null, title);
                } else {
                    if (url != null && !TextUtils.isEmpty(url)) {
                        CommonUtils.jumpTo(getActivity(), url, title, logo);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&&getParentFragment()!=null) {
            int mode = SkinManager.getCurrentSkin();
        }
    }





    /**
     * Load modes. Refresh comes from pulling the header, LoadMore from the footer, and Normal is
     * the first or a full reload with the skeleton. The ordinal travels in Message.arg1 and is
     * mapped back with values(), so the constants must keep their order.
     */
    public enum GetContent {
        Refresh,
        LoadMore,
        Normal
    }
}
