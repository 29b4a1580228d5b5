/*
 * Shows a circle's header page from the CircleLitterDetail passed in the launching intent,
 * refreshing it once from the server, and links to the edit, function, member-audit and post-audit
 * screens. A shimmer skeleton covers the layout from onCreate until setCircleCenterData first
 * runs. The network callbacks only post Messages to mHandler, and handleMessage parses the reply
 * on the main thread, keeps the fetched detail when the server code is 100000, and redraws. Every
 * child screen is started with request code 2, and any return from one triggers another fetch.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;

import okhttp3.Call;

/**
 * Implements Handler.Callback so that mHandler, built with this, routes every network reply to
 * handleMessage.
 */
public class CircleCenterActivity extends AppCompatActivity implements Handler.Callback {

    private static final String TAG = CircleCenterActivity.class.getSimpleName();
    /**
     * MSG_GET_DETAIL carries the raw response string in obj; MSG_NET_ERROR carries nothing.
     */
    private static final int MSG_NEED_REFRESH = 2;
    private static final int MSG_GET_DETAIL = 1;
    private static final int MSG_NET_ERROR = 0;
    /**
     * Created in onCreate on the main thread, so messages sent from network callbacks are handled
     * where views may be touched; it must exist before the first fetch.
     */
    private Handler mHandler;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.user_logo)
    SimpleDraweeView user_logo;
    @BindView(R.id.circle_name)
    TextView circle_name;
    @BindView(R.id.posts)
    TextView posts;
    @BindView(R.id.members)
    TextView members;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.edit_circle)
    TextView edit_circle;
    @BindView(R.id.send_check_layout)
    ConstraintLayout send_check_layout;
    @BindView(R.id.member_layout)
    ConstraintLayout member_layout;
    @BindView(R.id.posts_count)
    TextView posts_count;
    @BindView(R.id.member_count)
    TextView member_count;
    @BindView(R.id.function_layout)
    ConstraintLayout function_layout;

    /**
     * The detail that is drawn and forwarded to child screens. It starts as the intent's copy and
     * is replaced only by a non-null parsed reply, so a failed fetch never clears it.
     */
    private CircleLitterDetail circleLitterDetail;
    /**
     * Shimmer placeholder over root, hidden at the end of setCircleCenterData.
     */
    private ViewSkeletonScreen mViewSkeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before ButterKnife.bind, which looks up the @BindView ids in it;
        // Skeleton.bind(root) then needs root to be bound.
        setContentView(R.layout.circle_center_layout);
        mHandler = new Handler(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The launcher must put a Bundle under "Bundle" holding the serializable detail under
        // "CircleLitterDetail"; without it getBundleExtra returns null and this line throws.
        circleLitterDetail = (CircleLitterDetail) getIntent().getBundleExtra("Bundle").get("CircleLitterDetail");
        mViewSkeletonScreen = Skeleton.bind(root)
                .load(R.layout.skeleton_article_detail)
                .shimmer(true)
                .angle(20)
                .duration(3000)
                .color(R.color.shimmer_color)
                .show();
        // Fetched last, because the reply path needs mHandler, circleLitterDetail and the skeleton
        // set up above.
        getCircleLitterDetail();
    }

    private void getCircleLitterDetail() {
        // For example, a category_id of 12 gives serviceIP + Circle + "12/info".
        String url = ServerInfo.serviceIP + ServerInfo.Circle + circleLitterDetail.getCategory_id() + "/info";
        OkHttpUtils.get(url, null, new OkHttpCallback(CircleCenterActivity.this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = MSG_NET_ERROR;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message message = Message.obtain();
                message.what = MSG_GET_DETAIL;
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * A single handler serves all five tappable views. Each child screen gets the same detail in a
     * Bundle under the same keys that onCreate reads, so the child can read it back the same way.
     */
    @OnClick({R.id.back, R.id.edit_circle, R.id.send_check_layout, R.id.member_layout, R.id.function_layout})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit_circle:
                Intent it = new Intent(CircleCenterActivity.this, CircleEditActivity.class);
                Bundle bl = new Bundle();
                bl.putSerializable("CircleLitterDetail", circleLitterDetail);
                it.putExtra("Bundle", bl);
                // Request code 2 is the value onActivityResult checks before it refetches.
                startActivityForResult(it, 2);
                break;
            case R.id.function_layout:
                Intent it1 = new Intent(CircleCenterActivity.this, CircleFunctionActivity.class);
                Bundle bl1 = new Bundle();
                bl1.putSerializable("CircleLitterDetail", circleLitterDetail);
                it1.putExtra("Bundle", bl1);
                startActivityForResult(it1, 2);
                break;
            case R.id.member_layout:
                Intent it2 = new Intent(CircleCenterActivity.this, CircleMemberAuditActivity.class);
                Bundle bl2 = new Bundle();
                bl2.putSerializable("CircleLitterDetail", circleLitterDetail);
                it2.putExtra("Bundle", bl2);
                startActivityForResult(it2, 2);
                break;
            case R.id.send_check_layout:
                Intent it3 = new Intent(CircleCenterActivity.this, CirclePostAuditActivity.class);
                Bundle bl3 = new Bundle();
                bl3.putSerializable("CircleLitterDetail", circleLitterDetail);
                it3.putExtra("Bundle", bl3);
                startActivityForResult(it3, 2);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_DETAIL:
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Only code 100000 with a non-null data object replaces the held detail; any
                    // other reply keeps the previous one.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        if (jsonObject.getJSONObject("data") != null) {
                            CircleLitterDetail mCircleLitterDetail = JSONObject.parseObject(jsonObject.getJSONObject("data").toString(), CircleLitterDetail.class);
                            if (mCircleLitterDetail != null) {
                                circleLitterDetail = mCircleLitterDetail;
                            }
                        }
                    }
                    // This also runs for a rejected response, which hides the skeleton.
                    setCircleCenterData(circleLitterDetail);
                } catch (Exception e) {
                    Log.d(TAG, "handleMessage: " + e.getMessage());
                    // An unreadable reply draws the held detail, as a failed request does, and
                    // says so.
                    ToastUtils.show("数据异常");
                    setCircleCenterData(circleLitterDetail);
                }
                break;
            case MSG_NET_ERROR:
                // No reply: the held detail, at first the one from the intent, is drawn.
                setCircleCenterData(circleLitterDetail);
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing here.
        return false;
    }

    /**
     * Fills every header field from content, using defaults for null or empty fields, and ends by
     * hiding the skeleton.
     */
    private void setCircleCenterData(CircleLitterDetail content) {
        int width = CommonUtils.getScreenWidth();
        // The background spans the screen width at a 16:9 portrait height; a 1080 px wide screen
        // gives 1080 × 1920.
        int height = width * 16 / 9;
        CommonUtils.showSimpleDraweeView(logo, width, height, content.getBackgroun_url(), R.drawable.video_placeholder);
        // The avatar is a fixed 72 dp square converted to pixels.
        width = CommonUtils.dip2px(72);
        height = CommonUtils.dip2px(72);
        CommonUtils.showSimpleDraweeView(user_logo, width, height, content.getIcon(), R.drawable.ic_user3);
        circle_name.setText(content.getName() != null && !TextUtils.isEmpty(content.getName()) ? content.getName() : "");
        // A null count shows "0帖子" or "0成员"; otherwise the count goes through
        // CommonUtils.getShowNumberPlayW and the suffix is added.
        posts.setText(content.getPost_count() != null ? CommonUtils.getShowNumberPlayW(content.getPost_count()) + "帖子" : "0帖子");
        members.setText(content.getUser_count() != null ? CommonUtils.getShowNumberPlayW(content.getUser_count()) + "成员" : "0成员");
        desc.setText(content.getDes() != null && !TextUtils.isEmpty(content.getDes()) ? content.getDes() : "暂无简介");
        // The placeholder text is drawn grey and a real description dark.
        if (desc.getText().equals("暂无简介")) {
            desc.setTextColor(getResources().getColor(R.color.FF999999));
        } else {
            desc.setTextColor(getResources().getColor(R.color.FF242424));
        }
        // Only is_super == 1 shows the edit and function entries; any other value sets them GONE,
        // so they take no space.
        edit_circle.setVisibility(content.getIs_super() == 1 ? View.VISIBLE : View.GONE);
        function_layout.setVisibility(content.getIs_super() == 1 ? View.VISIBLE : View.GONE);
        // A pending-audit badge appears only for a positive count; for example, 5 shows "5" and
        // 150 shows "99+".
        if (content.getWait_audit_practice() > 0) {
            posts_count.setVisibility(View.VISIBLE);
            posts_count.setText(content.getWait_audit_practice() > 100 ? "99+" : String.valueOf(content.getWait_audit_practice()));
        } else {
            posts_count.setVisibility(View.GONE);
        }
        if (content.getWait_audit_user() > 0) {
            member_count.setVisibility(View.VISIBLE);
            member_count.setText(content.getWait_audit_user() > 100 ? "99+" : String.valueOf(content.getWait_audit_user()));
        } else {
            member_count.setVisibility(View.GONE);
        }
        mViewSkeletonScreen.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from a child screen refetches the detail. CHANGE_SHOW_TYPE is passed on as
        // this activity's own result.
        if (requestCode == 2) {
            getCircleLitterDetail();
            if (resultCode == CircleFunctionActivity.CHANGE_SHOW_TYPE) {
                setResult(CircleFunctionActivity.CHANGE_SHOW_TYPE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
