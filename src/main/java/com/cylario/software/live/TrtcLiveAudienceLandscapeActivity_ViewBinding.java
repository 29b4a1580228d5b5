/*
 * Binds the landscape audience screen's views to fields on TrtcLiveAudienceLandscapeActivity in
 * the ButterKnife style: each view is looked up by resource id in a source view, cast to its
 * expected type and assigned to the activity. Clicks on attention, homepage, share and fullCreen
 * all go to the single target.onViewClicked(View) handler. The binding object must be created
 * after the activity's layout is inflated. unbind() undoes the work by clearing the fields and
 * detaching the four click listeners, and it may be called only once per binding.
 */
package com.cylario.software.live;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.FontIconView_live;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TrtcLiveAudienceLandscapeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is how a second unbind() call is detected
   * and rejected.
   */
  private TrtcLiveAudienceLandscapeActivity target;

  /**
   * The raw clickable views are held here, apart from the activity's fields, so unbind() can still
   * reach them to remove listeners after those fields are nulled.
   */
  private View attentionView;

  private View homepageView;

  private View shareView;

  private View fullCreenView;

  public TrtcLiveAudienceLandscapeActivity_ViewBinding(TrtcLiveAudienceLandscapeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TrtcLiveAudienceLandscapeActivity_ViewBinding(TrtcLiveAudienceLandscapeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error built from the quoted description when the id is
    // absent or the view has another type, so the layout must contain every id bound below.
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", RelativeLayout.class);
    target.mVideoViewAnchor = Utils.findRequiredViewAsType(source, R.id.lebSurfaceView, "field 'mVideoViewAnchor'", TXCloudVideoView.class);
    // Clickable views are found and cast in two steps because the uncast view is also needed for
    // the listener and for the field kept for unbind().
    View view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
    attentionView = view;
    // The debouncing listener drops rapid repeat clicks. All four listeners call the same
    // onViewClicked, so the activity tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.noAnchorTv = Utils.findRequiredViewAsType(source, R.id.host_leave_text, "field 'noAnchorTv'", TextView.class);
    target.live_hot = Utils.findRequiredViewAsType(source, R.id.live_hot, "field 'live_hot'", ConstraintLayout.class);
    target.live_hot_button = Utils.findRequiredViewAsType(source, R.id.live_hot_button, "field 'live_hot_button'", Button.class);
    view = Utils.findRequiredView(source, R.id.homepage, "field 'homepage' and method 'onViewClicked'");
    target.homepage = Utils.castView(view, R.id.homepage, "field 'homepage'", FontIconView_live.class);
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", FontIconView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftContainer = Utils.findRequiredViewAsType(source, R.id.giftContainer, "field 'giftContainer'", LinearLayout.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", LinearLayout.class);
    target.bt_subscribe = Utils.findRequiredViewAsType(source, R.id.bt_subscribe, "field 'bt_subscribe'", LinearLayout.class);
    target.iv_subscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'iv_subscribe'", FontIconView_live.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    target.tv_time_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_time_subscribe, "field 'tv_time_subscribe'", TextView.class);
    // The icon is bound only as a field and gets no listener; full-screen clicks are handled
    // through the fullCreen view bound next.
    target.fullCreenIcon = Utils.findRequiredViewAsType(source, R.id.fullCreenIcon, "field 'fullCreenIcon'", FontIconView.class);
    view = Utils.findRequiredView(source, R.id.fullCreen, "field 'fullCreen' and method 'onViewClicked'");
    target.fullCreen = Utils.castView(view, R.id.fullCreen, "field 'fullCreen'", RelativeLayout.class);
    fullCreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinkMickLlyt = Utils.findRequiredViewAsType(source, R.id.llyt_link_mick, "field 'mLinkMickLlyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrtcLiveAudienceLandscapeActivity target = this.target;
    // Reading target into a local and clearing the field before doing anything else makes any
    // later unbind() throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views once the binding is
    // released.
    target.playerContainer = null;
    target.mVideoViewAnchor = null;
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
    target.noAnchorTv = null;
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
    target.fullCreenIcon = null;
    target.fullCreen = null;
    target.mLinkMickLlyt = null;

    // Each anonymous listener refers back to the activity, so removing it from its view breaks
    // that reference before the stored view is dropped.
    attentionView.setOnClickListener(null);
    attentionView = null;
    homepageView.setOnClickListener(null);
    homepageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    fullCreenView.setOnClickListener(null);
    fullCreenView = null;
  }
}
