/*
 * Shows one special topic and its paged list of events. On create it reads the special id from the
 * intent, covers the screen with a shimmer skeleton and requests page 1 with ten events per page.
 * The OkHttp reply is forwarded to mHandler, and handleMessage parses it, fills the header, then
 * builds or extends the event list, appending a placeholder row while more pages remain. Tapping
 * that row raises currentPage and repeats the request, so loadingMore and currentPage are shared
 * by the request callbacks, the tap listener and handleMessage. The app bar offset switches the
 * toolbar between a transparent expanded look and a white collapsed one. The more button opens a
 * share dialog that passes the chosen platform to OnekeyShare, whose results come back through the
 * same handler.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.cylario.software.R;
import com.cylario.software.adapter.SpecialDetailAdapter;
import com.cylario.software.customview.DividerItemDecoration;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.dialog.ShareDialog;
import com.cylario.software.entity.SpecialDetail;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.AndroidBarUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SpecialDetailBigActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, Handler.Callback {

    private static final String TAG = "SpecialDetailBig";
    /**
     * The detail reply's what-code. handleMessage also acts on the share results below.
     */
    private static final int GET_SPECIAL_DETAIL = 0x001;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.more)
    FontIconView more;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.special_abstract)
    TextView special_abstract;
    @BindView(R.id.special_logo)
    SimpleDraweeView special_logo;
    @BindView(R.id.special_title)
    TextView special_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    @BindView(R.id.logo_mask)
    SimpleDraweeView logo_mask;
    /**
     * Shimmer placeholder laid over root; created once in initView and hidden on every reply path,
     * whether the reply succeeded or not.
     */
    private ViewSkeletonScreen mViewSkeletonScreen;
    /**
     * Special id from the launching intent, 0 when the extra is absent; used for both the detail
     * request and the share page URL.
     */
    private int special_id;
    /**
     * Rows handed to the adapter: the loaded events in page order, plus at most one trailing
     * placeholder row while more pages remain. Its size tells handleMessage whether a reply is the
     * first page or a later one.
     */
    private List<SpecialDetail.SpecialBean.EventsBean.DataBean> Contents = new ArrayList<>();

    /**
     * Holds the events of the most recent later page before they are appended to Contents.
     */
    private List<SpecialDetail.SpecialBean.EventsBean.DataBean> MoreContents = new ArrayList<>();
    private SpecialDetailAdapter adapter;
    /**
     * Sent as the page query parameter; starts at 1, is raised by a placeholder tap and is lowered
     * again when that request fails or is refused.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is in flight; further taps on the placeholder are ignored.
     */
    private boolean loadingMore;
    /**
     * Created in onCreate with this activity as its callback, so detail and share results are
     * processed in handleMessage on that thread rather than inside the network or share callbacks.
     */
    private Handler mHandler;
    /**
     * Last parsed reply; null until the first successful response, which is what allows sharing.
     */
    private SpecialDetail specialDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_special_detail_big);
        ButterKnife.bind(this);
        // Must exist before initData sends a request, because the reply is posted through it.
        mHandler = new Handler(this);

        // initView runs first so the skeleton covers the screen before the request goes out.
        initView();
        initData();
    }

    private void initView() {
        AndroidBarUtils.setTranslucent(this);
        AndroidBarUtils.setBarDarkMode(this, true);
        // Registers onOffsetChanged so the toolbar style follows the collapse state of the app
        // bar.
        app_bar.addOnOffsetChangedListener(this);

        // The null check keeps a second call from stacking another skeleton over root.
        if (mViewSkeletonScreen == null) {
            mViewSkeletonScreen = Skeleton.bind(root)
                    .load(R.layout.skeleton_article_detail)
                    .shimmer(true)
                    .angle(20)
                    .duration(3000)
                    .color(R.color.shimmer_color)
                    .show();
        }

        initSpecialLogo();
    }

    private void initSpecialLogo() {
        // Sizes the logo to the full screen width at 16:9; on a 1080 px wide screen the height is
        // 1080 × 9 / 16 = 607.5, truncated to 607.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) special_logo.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth();
        params.width = screenWidth;
        params.height = (int) (screenWidth * 9.0f / 16.0f);
    }

    private void initData() {
        Intent intent = getIntent();
        special_id = intent.getIntExtra("specialId", 0);
        Log.d(TAG, "specialId: " + special_id);
        getSpecialDetail(special_id);
    }

    private void getSpecialDetail(int special_id) {
        String serverIP = ServerInfo.serviceIP;
        String special_detail = ServerInfo.special_detail;
        // For example, id 42 on page 2 requests serviceIP + special_detail + "/42" with page=2 and
        // page_size=10. The fixed page size of 10 is what the placeholder index in handleMessage
        // relies on.
        String url = serverIP + special_detail + "/" + special_id;
        Map<String,String> map = new HashMap<String, String>();
        map.put("page",currentPage+"");
        map.put("page_size","10");
        // onResponse only forwards the raw body to mHandler, so all parsing and view updates
        // happen in handleMessage, while failures are handled here directly.
        OkHttpUtils.get(url, map, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "SpecialDetailonFailure: " + e.getMessage(), e);
                // A failed load-more steps currentPage back to the last loaded page, so the
                // next tap asks for the same page again.
                if (loadingMore) {
                    loadingMore = false;
                    currentPage -= 1;
                }
                //隐藏骨架
                if (mViewSkeletonScreen != null) {
                    mViewSkeletonScreen.hide();
                }
                ToastUtils.show("网络出错了");
            }

            @Override
            public void onResponse(Call call, String jsonString) throws IOException {
                // Message.obtain takes a pooled message; what selects the GET_SPECIAL_DETAIL
                // branch and obj carries the unparsed JSON string.
                Message message = Message.obtain();
                message.what = GET_SPECIAL_DETAIL;
                message.obj = jsonString;

                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully expanded and reaches minus the total
        // scroll range when fully collapsed; for a range of 500 the two end states are 0 and -500.
        int scrollRange = app_bar.getTotalScrollRange();
        int toolBarHeight = toolbar.getHeight();
        // Expanded: transparent toolbar, white icons and no title, so the header image shows
        // through.
        if (Math.abs(verticalOffset) == 0) {
            title.setVisibility(View.GONE);
            toolbar.setBackground(null);
            back.setTextColor(getResources().getColor(R.color.white));
            more.setTextColor(getResources().getColor(R.color.white));
        } else if (scrollRange - Math.abs(verticalOffset) == 0) {
            title.setVisibility(View.VISIBLE);
            toolbar.setBackground(getResources().getDrawable(R.color.white));
            back.setTextColor(getResources().getColor(R.color.black));
            more.setTextColor(getResources().getColor(R.color.black));
        } else {
            title.setVisibility(View.GONE);
            toolbar.setBackground(null);
            back.setTextColor(getResources().getColor(R.color.white));
            more.setTextColor(getResources().getColor(R.color.white));
        }
        Log.d(TAG, "onOffsetChanged: " + verticalOffset + " scrollRangle: " + scrollRange);
    }


    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                String url = "";
                // With no user, the from_user_id parameter is dropped. For example, id 42 and user
                // 7 give page42?from_user_id=7&from_url=page42, where page is h5HttpsIP +
                // getSpecialPage. from_url is appended unencoded.
                if (User.getInstance() != null) {
                    url = ServerInfo.h5HttpsIP + ServerInfo.getSpecialPage + special_id +
                            "?from_user_id=" + User.getInstance().getId() +
                            "&from_url=" + ServerInfo.h5HttpsIP + ServerInfo.getSpecialPage + special_id;
                } else {
                    url = ServerInfo.h5HttpsIP + ServerInfo.getSpecialPage + special_id +
                            "?from_url=" + ServerInfo.h5HttpsIP + ServerInfo.getSpecialPage + special_id;
                }
                // specialDetail is set only by a successful reply, so a tap before the first page
                // arrives just logs.
                if(specialDetail!=null){

                    // An is_share_custom of 0 shares the special's own title, description and
                    // cover. Any other value prefers each share_ field, falling back to the plain
                    // one when it is null or empty; e.g. an empty share_title with title "A"
                    // shares "A".
                    if (specialDetail.getIs_share_custom() == 0) { //普通分享
                        showShareDialog(specialDetail.getTitle(), specialDetail.getDes(), specialDetail.getCover(), url);
                    } else {
                        showShareDialog(
                                specialDetail.getShare_title() == null || TextUtils.isEmpty(specialDetail.getShare_title()) ?
                                        specialDetail.getTitle() : specialDetail.getShare_title(),
                                specialDetail.getShare_des() == null || TextUtils.isEmpty(specialDetail.getShare_des()) ?
                                        specialDetail.getDes() : specialDetail.getShare_des(),
                                specialDetail.getShare_cover() == null || TextUtils.isEmpty(specialDetail.getShare_cover()) ?
                                        specialDetail.getCover() : specialDetail.getShare_cover(),
                                url);
                    }

                }else{
                    Log.d(TAG, "onViewClicked: 数据请求中");
                }


                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_SPECIAL_DETAIL:
                // Captured before the reset so the refused-response branch still knows whether
                // this reply was for a later page.
                boolean wasLoadingMore = loadingMore;
                // Cleared first so the placeholder can be tapped again whatever the outcome of
                // this reply.
                loadingMore = false;
                try {
                    String jsonData = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(jsonData);

                    // Only code 100000 with a data object is rendered. Any other response
                    // hides the skeleton, and a refused load-more steps currentPage back.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        // The data object is re-serialized and parsed into SpecialDetail; a reply
                        // without data throws here and ends in the catch.
                        String data = jsonObject.getJSONObject("data").toJSONString();
                        specialDetail = JSONObject.parseObject(data, SpecialDetail.class);
                        // Toolbar title and header title show the same text; the toolbar one is
                        // visible only when the app bar is collapsed.
                        title.setText(specialDetail.getTitle());

                        special_title.setText(specialDetail.getTitle());

                        // An empty description drops the abstract's padding so it takes no space.
                        if (TextUtils.isEmpty(specialDetail.getDes())) {
                            special_abstract.setPadding(0, 0, 0, 0);
                        }

                        special_abstract.setText(specialDetail.getDes());
                        int screenWidth = CommonUtils.getScreenWidth();
                        // Same 16:9 size as initSpecialLogo, passed as the target size of the
                        // thumbnail.
                        int imageHeight = (int) (screenWidth * 9.0f / 16);
                        // A special without a cover keeps the empty logo. A missing special,
                        // events or data object throws below. The exception is handled by the
                        // catch, which hides the skeleton.
                        if (!TextUtils.isEmpty(specialDetail.getCover())) {
                            Uri uri = Uri.parse(specialDetail.getCover());
                            ImageLoader.showThumb(uri, special_logo, screenWidth, imageHeight);
                        }
                        //显示专题内容
                        if (specialDetail.getSpecial().getEvents().getData().size()==0){
                            recyclerView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            // A non-empty Contents means this reply is a later page rather than
                            // the first.
                            if (Contents.size() > 0) {

                                // Removes the trailing placeholder row. With ten events per page
                                // it sits at (currentPage - 1) × 10; on page 2 Contents holds
                                // events 0 to 9 plus the placeholder at 10, so index 10 is
                                // removed. This holds only while every earlier page returned
                                // exactly ten events.
                                Contents.remove((currentPage - 1) * 10);

                                MoreContents.clear();
                                MoreContents = specialDetail.getSpecial().getEvents().getData();
                                // The new events land where the placeholder was, e.g. page 2's
                                // events start at index 10.
                                Contents.addAll(MoreContents);
                                adapter.getContent(Contents);
                                adapter.notifyItemRangeChanged((currentPage - 1) * 10, Contents.size());

                            } else {
                                // First page: the reply's own list becomes Contents, and the
                                // adapter, vertical layout manager and divider are set up this
                                // once.
                                Contents = specialDetail.getSpecial().getEvents().getData();
                                adapter = new SpecialDetailAdapter(this, recyclerView);
                                adapter.getContent(Contents);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(linearLayoutManager);

                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
                                recyclerView.addItemDecoration(dividerItemDecoration);
                                recyclerView.setAdapter(adapter);
                            }
                            // last_page above currentPage means another page exists; with
                            // last_page 3 the placeholder is added after pages 1 and 2 but not
                            // after page 3.
                            if (specialDetail.getSpecial().getEvents().getLast_page() > currentPage) {//有下一页

                                // The placeholder is a DataBean whose original has type 100 and
                                // nothing else; it goes after this page's events and is the row
                                // the next later-page reply removes.
                                SpecialDetail.SpecialBean.EventsBean.DataBean dataBean = new SpecialDetail.SpecialBean.EventsBean.DataBean();
                                SpecialDetail.SpecialBean.EventsBean.DataBean.OriginalBean dataBeanOriginal = new SpecialDetail.SpecialBean.EventsBean.DataBean.OriginalBean();
                                dataBeanOriginal.setType(100);

                                dataBean.setOriginal(dataBeanOriginal);
                                Contents.add(dataBean);
                                // Set again on every page that has a successor; each tap it
                                // accepts requests currentPage + 1.
                                adapter.setMoreItemClickerLinstener(new SpecialDetailAdapter.MoreItemClickerLinstener() {
                                    @Override
                                    public void mMoreItemClick() {
                                        Log.d(TAG, "mMoreItemClick: " + adapter.getItemCount());
                                        // Ignores taps within 500 ms and taps while a page is
                                        // loading. Either would otherwise advance currentPage twice
                                        // and skip a page.
                                        if (!loadingMore && !CommonUtils.isFastDoubleClick(500)) {
                                            loadingMore = true;
                                            currentPage += 1;
                                            getSpecialDetail(special_id);

                                        }


                                    }
                                });


                            }

                        }


                        //隐藏骨架
                        if (mViewSkeletonScreen != null) {
                            mViewSkeletonScreen.hide();
                        }


                        Log.d(TAG, "handleMessage: " + Contents.size());
                    } else {
                        // A refused load-more steps back as a failed one does.
                        if (wasLoadingMore) {
                            currentPage -= 1;
                        }
                        //隐藏骨架
                        if (mViewSkeletonScreen != null) {
                            mViewSkeletonScreen.hide();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "handleMessage: " + e.getMessage(), e);
                    //隐藏骨架
                    if (mViewSkeletonScreen != null) {
                        mViewSkeletonScreen.hide();
                    }
                }


                break;
            // Results posted by the share callbacks; a failure shows the throwable's message when
            // it has one.
            case SHARE_SUCCESS:
                ToastUtils.show("分享成功");
                break;
            case SHARE_FAILED:
                ToastUtils.show(msg.obj == null ? "分享失败" : "分享失败：" + msg.obj);
                break;
        }

        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }


    /**
     * Share outcome codes, kept distinct from GET_SPECIAL_DETAIL so handleMessage can tell the
     * three kinds of message apart.
     */
    private static final int SHARE_SUCCESS = 0x003;
    private static final int SHARE_FAILED = 0x004;
    /**
     * Shows ShareDialog and defers the actual share to showShare with the platform the user picks;
     * title, description, cover and url are captured by the handler.
     */
    private void showShareDialog(String title, String desc, String logo, String url) {
        ShareDialog dialog = ShareDialog.getInstance(false, false);
        dialog.setIsHideSecondGroup(true);
        dialog.setShareHandler(new ShareDialog.ShareHandler() {
            @Override
            public void onShare(String platform) {
                showShare(platform, title, desc, logo, url);
            }
        });
        dialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * Builds a OnekeyShare for one platform and fills the platform-specific fields in a customize
     * callback just before sharing.
     */
    private void showShare(String platform, final String title, final String desc, String logo, final String url) {
        final String cover;
        if (logo != null && logo.startsWith("http://")) {
            cover = logo.replace("http://", "https://");
        } else {
            cover = logo;
        }
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(platform);
        // QQ and Weibo are hidden from the platform list when ShareSDK reports their client as not
        // valid on this device.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!sina.isClientValid()) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Weibo gets a single text made of the title followed directly by the url, with no
                // separator.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    if (!TextUtils.isEmpty(cover)) {
                        paramsToShare.setImageUrl(cover);
                    }
                    paramsToShare.setText(title + url);
                } else if (QQ.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    if (!TextUtils.isEmpty(cover)) {
                        paramsToShare.setImageUrl(cover);
                    }
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setText(desc);
                } else if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    if (!TextUtils.isEmpty(cover)) {
                        paramsToShare.setImageUrl(cover);
                    }
                    paramsToShare.setText(desc);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    if (!TextUtils.isEmpty(cover)) {
                        paramsToShare.setImageUrl(cover);
                    }
                } else if (WechatFavorite.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    if (!TextUtils.isEmpty(cover)) {
                        paramsToShare.setImageUrl(cover);
                    }
                }
            }
        });
        // Results are posted to mHandler rather than shown here, so the toasts come from
        // handleMessage; a cancel posts nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message message = Message.obtain();
                message.what = SHARE_FAILED;
                message.obj = throwable.getMessage();
                mHandler.sendMessage(message);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = Message.obtain();
                message.what = SHARE_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        //启动分享GUI
        oks.show(this);
    }
}
