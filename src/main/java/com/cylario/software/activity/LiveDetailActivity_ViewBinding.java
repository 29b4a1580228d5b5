/*
 * Binds the views of a live-detail screen layout to fields of LiveDetailActivity and sends taps on
 * three of them to the activity's onViewClicked. The constructor finds each view by resource id
 * under a source view, which defaults to the window's decor view, and casts it to the field's
 * type. A missing view or a wrong type fails at once, with a message that names the field. The
 * three clickable views are also kept here so that unbind can detach their listeners after the
 * target's fields are cleared. unbind may run only once per instance.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.FontIconView_live;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled in unbind; a null value means the bindings were already
     * cleared.
     */
    private LiveDetailActivity target;

    /**
     * Raw references to the clickable views, kept because the matching target fields are nulled
     * before the listeners are removed.
     */
    private View attentionView;
    private View homepageView;
    private View shareView;

    /**
     * Searches the whole window, so the activity's content view must already be set when this
     * runs.
     */
    public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so the layout under source must contain all these ids or
     * construction stops at the first missing one.
     */
    public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
        this.target = target;

        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
        target.lebSurfaceView = Utils.findRequiredViewAsType(source, R.id.lebSurfaceView, "field 'lebSurfaceView'", TXCloudVideoView.class);
        target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
        View view;
        // The lookup and the cast are separate steps so that the plain View can be stored in
        // attentionView and given a listener; the description string appears only in the error
        // message.
        view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
        target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
        attentionView = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive right after one
        // has been handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method, so onViewClicked must tell the views
                // apart, for example by the passed view's id.
                target.onViewClicked(p0);
            }
        });
        target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabPageIndicator, "field 'tabPageIndicator'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.advertsTop = Utils.findRequiredViewAsType(source, R.id.adverts_top, "field 'advertsTop'", RelativeLayout.class);
        target.advertsBelow = Utils.findRequiredViewAsType(source, R.id.adverts_below, "field 'advertsBelow'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.auditTextView = Utils.findRequiredViewAsType(source, R.id.audit, "field 'auditTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTextView'", TextView.class);
        target.liveCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'liveCover'", SimpleDraweeView.class);
        target.hostHeader = Utils.findRequiredViewAsType(source, R.id.host_header, "field 'hostHeader'", SimpleDraweeView.class);
        target.hostLeaveLayout = Utils.findRequiredViewAsType(source, R.id.host_leave, "field 'hostLeaveLayout'", FrameLayout.class);
        target.host_leave_text = Utils.findRequiredViewAsType(source, R.id.host_leave_text, "field 'host_leave_text'", TextView.class);
        target.live_hot = Utils.findRequiredViewAsType(source, R.id.live_hot, "field 'live_hot'", ConstraintLayout.class);
        target.live_hot_button = Utils.findRequiredViewAsType(source, R.id.live_hot_button, "field 'live_hot_button'", Button.class);
        view = Utils.findRequiredView(source, R.id.homepage, "field 'homepage' and method 'onViewClicked'");
        // homepage is cast to FontIconView_live, while share below uses FontIconView; the cast
        // fails if the layout's view is not of that class.
        target.homepage = Utils.castView(view, R.id.homepage, "field 'homepage'", FontIconView_live.class);
        homepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        // share follows the same steps as attention and homepage: keep the raw view, cast it, then
        // attach the shared click handler.
        target.share = Utils.castView(view, R.id.share, "field 'share'", FontIconView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The subscription views that follow are bound for display only and get no listeners here.
        target.giftContainer = Utils.findRequiredViewAsType(source, R.id.giftContainer, "field 'giftContainer'", LinearLayout.class);
        target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", LinearLayout.class);
        target.bt_subscribe = Utils.findRequiredViewAsType(source, R.id.bt_subscribe, "field 'bt_subscribe'", LinearLayout.class);
        target.iv_subscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'iv_subscribe'", FontIconView_live.class);
        target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
        target.tv_time_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_time_subscribe, "field 'tv_time_subscribe'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveDetailActivity target = this.target;
        // A second call to unbind on this instance throws instead of silently doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a call that fails partway leaves this
        // binding marked as cleared.
        this.target = null;

        target.playerContainer = null;
        target.lebSurfaceView = null;
        target.aliyunVodPlayerView = null;
        target.attention = null;
        target.tabPageIndicator = null;
        target.viewPager = null;
        target.advertsTop = null;
        target.advertsBelow = null;
        target.root = null;
        target.auditTextView = null;
        target.statusTextView = null;
        target.liveCover = null;
        target.hostHeader = null;
        target.hostLeaveLayout = null;
        target.host_leave_text = null;
        target.live_hot = null;
        target.live_hot_button = null;
        target.homepage = null;
        target.share = null;
        target.giftContainer = null;
        target.subscribe = null;
        target.bt_subscribe = null;
        target.iv_subscribe = null;
        target.tv_subscribe = null;
        target.tv_time_subscribe = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        attentionView.setOnClickListener(null);
        attentionView = null;
        homepageView.setOnClickListener(null);
        homepageView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
