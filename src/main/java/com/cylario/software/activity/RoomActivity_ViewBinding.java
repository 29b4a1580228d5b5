/*
 * Binds the room screen: the pager and its page indicator, the top and bottom panels, a
 * chronometer, status texts and icons, and eight clickable controls. Every click on those eight
 * controls goes to the activity's one onViewClicked method, which must branch on the view it
 * receives. The constructor does all lookups at once. unbind clears the fields, then detaches and
 * drops the eight listener views, and is valid only once.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.viewpagerindicator.CirclePageIndicator;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private RoomActivity target;

  /**
   * Each of the eight View fields that follow holds one clickable control, only so that unbind can
   * remove its listener.
   */
  private View switchCameraView;

  private View interactChatView;

  private View openMuteView;

  private View closeVideoView;

  private View quitView;

  private View loudspeakerView;

  private View shareDesktopView;

  private View stopShareView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public RoomActivity_ViewBinding(RoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and assign as they go. A missing id reports the first missing field
   * in this order and leaves the fields before it set.
   */
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // Clickable controls are first found as plain Views, so one object serves both as the typed
    // field and as the listener host.
    View view = Utils.findRequiredView(source, R.id.switchCamera, "field 'switchCamera' and method 'onViewClicked'");
    target.switchCamera = Utils.castView(view, R.id.switchCamera, "field 'switchCamera'", FontIconView.class);
    switchCameraView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first is handled, so
    // tapping quit twice quickly reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interactChat, "field 'interactChat' and method 'onViewClicked'");
    target.interactChat = Utils.castView(view, R.id.interactChat, "field 'interactChat'", LinearLayout.class);
    interactChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openMute, "field 'openMute' and method 'onViewClicked'");
    target.openMute = Utils.castView(view, R.id.openMute, "field 'openMute'", LinearLayout.class);
    openMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeVideo, "field 'closeVideo' and method 'onViewClicked'");
    target.closeVideo = Utils.castView(view, R.id.closeVideo, "field 'closeVideo'", LinearLayout.class);
    closeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", LinearLayout.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.quit, "field 'quit' and method 'onViewClicked'");
    target.quit = Utils.castView(view, R.id.quit, "field 'quit'", TextView.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loudspeaker, "field 'loudspeaker' and method 'onViewClicked'");
    target.loudspeaker = Utils.castView(view, R.id.loudspeaker, "field 'loudspeaker'", FontIconView.class);
    loudspeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.muteStatusText = Utils.findRequiredViewAsType(source, R.id.muteStatusText, "field 'muteStatusText'", TextView.class);
    target.videoStatusText = Utils.findRequiredViewAsType(source, R.id.videoStatusText, "field 'videoStatusText'", TextView.class);
    // Stored as a plain View with no type check, so any kind of view at this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.shareDesktopIcon = Utils.findRequiredViewAsType(source, R.id.shareDesktopIcon, "field 'shareDesktopIcon'", ImageView.class);
    target.shareDesktopText = Utils.findRequiredViewAsType(source, R.id.shareDesktopText, "field 'shareDesktopText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareDesktop, "field 'shareDesktop' and method 'onViewClicked'");
    target.shareDesktop = Utils.castView(view, R.id.shareDesktop, "field 'shareDesktop'", LinearLayout.class);
    shareDesktopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stopShareLayout = Utils.findRequiredViewAsType(source, R.id.stopShareLayout, "field 'stopShareLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.stopShare, "field 'stopShare' and method 'onViewClicked'");
    target.stopShare = Utils.castView(view, R.id.stopShare, "field 'stopShare'", ImageView.class);
    stopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.muteStatus = Utils.findRequiredViewAsType(source, R.id.muteStatus, "field 'muteStatus'", ImageView.class);
    target.videoStatus = Utils.findRequiredViewAsType(source, R.id.videoStatus, "field 'videoStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be nulled before the clearing below, so a
    // second call is rejected even if this one fails midway.
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.switchCamera = null;
    target.interactChat = null;
    target.openMute = null;
    target.closeVideo = null;
    target.topPanel = null;
    target.bottomPanel = null;
    target.timer = null;
    target.quit = null;
    target.loudspeaker = null;
    target.muteStatusText = null;
    target.videoStatusText = null;
    target.statusBar = null;
    target.shareDesktopIcon = null;
    target.shareDesktopText = null;
    target.shareDesktop = null;
    target.stopShareLayout = null;
    target.stopShare = null;
    target.muteStatus = null;
    target.videoStatus = null;

    // Clearing each listener drops the anonymous class's reference to the activity. Nulling the
    // field drops this binding's reference to the control.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    interactChatView.setOnClickListener(null);
    interactChatView = null;
    openMuteView.setOnClickListener(null);
    openMuteView = null;
    closeVideoView.setOnClickListener(null);
    closeVideoView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    loudspeakerView.setOnClickListener(null);
    loudspeakerView = null;
    shareDesktopView.setOnClickListener(null);
    shareDesktopView = null;
    stopShareView.setOnClickListener(null);
    stopShareView = null;
  }
}
