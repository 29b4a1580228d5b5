/*
 * Binds TCAudiencePortraitActivity's view fields to views looked up by resource id under a root
 * view, and wires click handlers on some of them, all forwarding to the activity's single
 * onViewClicked(View). The constructor does every lookup in one pass. Each id is resolved with
 * Utils.findRequiredView or findRequiredViewAsType, cast to the field's declared widget type, and
 * stored straight into the activity's fields. Clickable views are also kept in this object's own
 * fields so unbind() can detach their listeners later. unbind() may be called only once;
 * afterwards the activity's view fields are null and no clicks reach it.
 */
package com.cylario.software.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kaisengao.likeview.like.KsgLikeView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCAudiencePortraitActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private TCAudiencePortraitActivity target;

  /**
   * Views that got a click listener are also kept here. unbind() nulls the activity's fields first
   * and still needs these references afterwards to remove the listeners.
   */
  private View viewerNumberView;
  private View viewerContainerView;
  private View hotRangeView;
  private View inviteRangeView;
  private View moreMsgBtnView;
  private View chatBtnView;
  private View goodsView;
  private View inviteView;
  private View moreView;
  private View giftView;
  private View luckAwardView;
  private View passwordRedPacketView;
  private View closeView;
  private View phrase01View;
  private View phrase02View;
  private View phrase03View;
  private View close1View;
  private View panelView;
  private View liveHotButtonView;
  private View headLayoutView;
  private View resumeClearScreenView;
  private View mButtonLinkMicView;

  /**
   * Uses the window's decor view as the lookup root, so any id inside the activity's content can
   * be found. The content view must already be set; otherwise the required views are missing and
   * the lookup throws.
   */
  public TCAudiencePortraitActivity_ViewBinding(TCAudiencePortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is absent from source, or the found view is not of the
   * stated class, ButterKnife's Utils throws IllegalStateException naming the field from the
   * description string. A layout change that drops or retypes one of these views therefore fails
   * at binding time rather than later with a null field.
   */
  public TCAudiencePortraitActivity_ViewBinding(TCAudiencePortraitActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw found view so the view can be cast into the
    // activity field and also stored for later listener removal.
    View view;
    // The description string only feeds error messages. It names the field and the handler method
    // so that a failed lookup is readable.
    view = Utils.findRequiredView(source, R.id.viewerNumber, "field 'viewerNumber' and method 'onViewClicked'");
    target.viewerNumber = Utils.castView(view, R.id.viewerNumber, "field 'viewerNumber'", TextView.class);
    viewerNumberView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any bound
    // view until the main thread has run again, so a fast double tap calls onViewClicked once. The
    // listener captures target, which keeps the activity reachable from the view until unbind()
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, and the activity tells them apart by the id
        // of the view passed in. Adding a clickable view here means adding a matching case in
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewerContainer, "field 'viewerContainer' and method 'onViewClicked'");
    target.viewerContainer = Utils.castView(view, R.id.viewerContainer, "field 'viewerContainer'", LinearLayout.class);
    viewerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler go through findRequiredViewAsType, which does the lookup and the type
    // check in one call. This object keeps no reference of its own to them.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.praiseNumber = Utils.findRequiredViewAsType(source, R.id.praiseNumber, "field 'praiseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotRange, "field 'hotRange' and method 'onViewClicked'");
    target.hotRange = Utils.castView(view, R.id.hotRange, "field 'hotRange'", TextView.class);
    hotRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteRange, "field 'inviteRange' and method 'onViewClicked'");
    target.inviteRange = Utils.castView(view, R.id.inviteRange, "field 'inviteRange'", LinearLayout.class);
    inviteRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smallRedPacket, giftContainer and chatMsgList get no listener from this class; binding only
    // stores them in the activity.
    target.smallRedPacket = Utils.findRequiredViewAsType(source, R.id.smallRedPacket, "field 'smallRedPacket'", ImageView.class);
    target.giftContainer = Utils.findRequiredViewAsType(source, R.id.giftContainer, "field 'giftContainer'", LinearLayout.class);
    // Bound as a plain RecyclerView. Nothing here sets its adapter or layout manager, and it shows
    // no items until both are set.
    target.chatMsgList = Utils.findRequiredViewAsType(source, R.id.chat_msg_list, "field 'chatMsgList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_msg_btn, "field 'moreMsgBtn' and method 'onViewClicked'");
    target.moreMsgBtn = Utils.castView(view, R.id.more_msg_btn, "field 'moreMsgBtn'", ImageButton.class);
    moreMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatBtn, "field 'chatBtn' and method 'onViewClicked'");
    target.chatBtn = Utils.castView(view, R.id.chatBtn, "field 'chatBtn'", TextView.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goods is a RelativeLayout, so a tap anywhere in its bounds that no clickable child consumes
    // reaches onViewClicked with goods as the view.
    view = Utils.findRequiredView(source, R.id.goods, "field 'goods' and method 'onViewClicked'");
    target.goods = Utils.castView(view, R.id.goods, "field 'goods'", RelativeLayout.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goodsNumber, "field 'goodsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", ImageButton.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageButton.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "field 'gift' and method 'onViewClicked'");
    target.gift = Utils.castView(view, R.id.gift, "field 'gift'", ImageButton.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chatInput, "field 'chatInput'", EditText.class);
    target.chatInputLayout = Utils.findRequiredViewAsType(source, R.id.chatInputLayout, "field 'chatInputLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // The id lebSurfaceView must name a TXCloudVideoView in the layout. The type check rejects any
    // other view class even when the id exists.
    target.mVideoViewAnchor = Utils.findRequiredViewAsType(source, R.id.lebSurfaceView, "field 'mVideoViewAnchor'", TXCloudVideoView.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activityContainer, "field 'activityContainer'", LinearLayout.class);
    target.luckRedPacketStatus = Utils.findRequiredViewAsType(source, R.id.luckRedPacketStatus, "field 'luckRedPacketStatus'", TextView.class);
    target.luckRedPacket = Utils.findRequiredViewAsType(source, R.id.luckRedPacket, "field 'luckRedPacket'", RelativeLayout.class);
    target.answerStatus = Utils.findRequiredViewAsType(source, R.id.answerStatus, "field 'answerStatus'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", RelativeLayout.class);
    target.luckAwardStatus = Utils.findRequiredViewAsType(source, R.id.luckAwardStatus, "field 'luckAwardStatus'", TextView.class);
    // luckAward is clickable, but luckRedPacket and answer, bound just above, are not. Taps on
    // those two containers never reach onViewClicked through this class.
    view = Utils.findRequiredView(source, R.id.luckAward, "field 'luckAward' and method 'onViewClicked'");
    target.luckAward = Utils.castView(view, R.id.luckAward, "field 'luckAward'", RelativeLayout.class);
    luckAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordRedPacketStatus = Utils.findRequiredViewAsType(source, R.id.passwordRedPacketStatus, "field 'passwordRedPacketStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.passwordRedPacket, "field 'passwordRedPacket' and method 'onViewClicked'");
    target.passwordRedPacket = Utils.castView(view, R.id.passwordRedPacket, "field 'passwordRedPacket'", RelativeLayout.class);
    passwordRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.see, "field 'see'", TextView.class);
    target.showingGoods = Utils.findRequiredViewAsType(source, R.id.showingGoods, "field 'showingGoods'", LinearLayout.class);
    // close and close1 are separate views with separate ids, and each gets its own listener. Both
    // forward to the same handler, which must check the id to tell them apart.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", FontIconView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noAnchor = Utils.findRequiredViewAsType(source, R.id.noAnchor, "field 'noAnchor'", RelativeLayout.class);
    // The three phrase views are bound the same way. The activity learns which one was tapped only
    // from the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.phrase01, "field 'phrase01' and method 'onViewClicked'");
    target.phrase01 = Utils.castView(view, R.id.phrase01, "field 'phrase01'", TextView.class);
    phrase01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phrase02, "field 'phrase02' and method 'onViewClicked'");
    target.phrase02 = Utils.castView(view, R.id.phrase02, "field 'phrase02'", TextView.class);
    phrase02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phrase03, "field 'phrase03' and method 'onViewClicked'");
    target.phrase03 = Utils.castView(view, R.id.phrase03, "field 'phrase03'", TextView.class);
    phrase03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coming = Utils.findRequiredViewAsType(source, R.id.coming, "field 'coming'", TextView.class);
    target.shakeRedPacket = Utils.findRequiredViewAsType(source, R.id.shakeRedPacket, "field 'shakeRedPacket'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close1, "field 'close1' and method 'onViewClicked'");
    target.close1 = Utils.castView(view, R.id.close1, "field 'close1'", FontIconView.class);
    close1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head01 = Utils.findRequiredViewAsType(source, R.id.head01, "field 'head01'", SimpleDraweeView.class);
    target.name01 = Utils.findRequiredViewAsType(source, R.id.name01, "field 'name01'", TextView.class);
    target.leaveLayout = Utils.findRequiredViewAsType(source, R.id.leaveLayout, "field 'leaveLayout'", RelativeLayout.class);
    // panel is a clickable RelativeLayout; taps inside it that no child consumes reach
    // onViewClicked with panel as the view.
    view = Utils.findRequiredView(source, R.id.panel, "field 'panel' and method 'onViewClicked'");
    target.panel = Utils.castView(view, R.id.panel, "field 'panel'", RelativeLayout.class);
    panelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fullCreenIcon = Utils.findRequiredViewAsType(source, R.id.fullCreenIcon, "field 'fullCreenIcon'", FontIconView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", RelativeLayout.class);
    target.fullRlyt = Utils.findRequiredViewAsType(source, R.id.rlyt_fullcreen, "field 'fullRlyt'", RelativeLayout.class);
    target.live_hot = Utils.findRequiredViewAsType(source, R.id.live_hot, "field 'live_hot'", ConstraintLayout.class);
    // The live_hot container bound above gets no listener, while this button inside the same
    // feature does.
    view = Utils.findRequiredView(source, R.id.live_hot_button, "field 'live_hot_button' and method 'onViewClicked'");
    target.live_hot_button = Utils.castView(view, R.id.live_hot_button, "field 'live_hot_button'", Button.class);
    liveHotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'head_layout' and method 'onViewClicked'");
    target.head_layout = Utils.castView(view, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", LinearLayout.class);
    target.cd_textView = Utils.findRequiredViewAsType(source, R.id.cd_textView, "field 'cd_textView'", TextView.class);
    target.hint_Text = Utils.findRequiredViewAsType(source, R.id.noScriptText, "field 'hint_Text'", TextView.class);
    target.hint_text_content = Utils.findRequiredViewAsType(source, R.id.noScriptText2, "field 'hint_text_content'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", KsgLikeView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.b, "field 'b'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.resumeClearScreen, "field 'resumeClearScreen' and method 'onViewClicked'");
    target.resumeClearScreen = Utils.castView(view, R.id.resumeClearScreen, "field 'resumeClearScreen'", FontIconView.class);
    resumeClearScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ib_cancel_link_mike is bound to the field mButtonLinkMic. The id, not the field name,
    // decides which layout view is found.
    view = Utils.findRequiredView(source, R.id.ib_cancel_link_mike, "field 'mButtonLinkMic' and method 'onViewClicked'");
    target.mButtonLinkMic = Utils.castView(view, R.id.ib_cancel_link_mike, "field 'mButtonLinkMic'", ImageButton.class);
    mButtonLinkMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinkMickLlyt = Utils.findRequiredViewAsType(source, R.id.llyt_link_mick, "field 'mLinkMickLlyt'", LinearLayout.class);
    // The ids logo1 to logo3 are bound in order to audienceHead1 to audienceHead3. Swapping ids in
    // the layout would swap which field each avatar lands in.
    target.audienceHead1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'audienceHead1'", SimpleDraweeView.class);
    target.audienceHead2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'audienceHead2'", SimpleDraweeView.class);
    target.audienceHead3 = Utils.findRequiredViewAsType(source, R.id.logo3, "field 'audienceHead3'", SimpleDraweeView.class);
  }

  /**
   * Clears in a fixed order. First target is read and nulled, so a second call throws. Then every
   * activity view field is nulled. Last, each stored clickable view has its listener removed and
   * its reference dropped.
   */
  @Override
  public void unbind() {
    TCAudiencePortraitActivity target = this.target;
    // A second unbind() throws here because the first call set target to null. The local copy lets
    // the rest of the method keep clearing the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding the view tree after unbind. Any
    // activity code that reads them afterwards gets null.
    target.viewerNumber = null;
    target.viewerContainer = null;
    target.head = null;
    target.name = null;
    target.praiseNumber = null;
    target.hotRange = null;
    target.inviteRange = null;
    target.smallRedPacket = null;
    target.giftContainer = null;
    target.chatMsgList = null;
    target.moreMsgBtn = null;
    target.chatBtn = null;
    target.goods = null;
    target.goodsNumber = null;
    target.invite = null;
    target.more = null;
    target.gift = null;
    target.bottomBar = null;
    target.chatInput = null;
    target.chatInputLayout = null;
    target.bottomLayout = null;
    target.background = null;
    target.mVideoViewAnchor = null;
    target.activityContainer = null;
    target.luckRedPacketStatus = null;
    target.luckRedPacket = null;
    target.answerStatus = null;
    target.answer = null;
    target.luckAwardStatus = null;
    target.luckAward = null;
    target.passwordRedPacketStatus = null;
    target.passwordRedPacket = null;
    target.picture = null;
    target.goodsName = null;
    target.source = null;
    target.price = null;
    target.see = null;
    target.showingGoods = null;
    target.close = null;
    target.noAnchor = null;
    target.phrase01 = null;
    target.phrase02 = null;
    target.phrase03 = null;
    target.coming = null;
    target.shakeRedPacket = null;
    target.close1 = null;
    target.head01 = null;
    target.name01 = null;
    target.leaveLayout = null;
    target.panel = null;
    target.fullCreenIcon = null;
    target.playerLayout = null;
    target.fullRlyt = null;
    target.live_hot = null;
    target.live_hot_button = null;
    target.head_layout = null;
    target.count_down = null;
    target.cd_textView = null;
    target.hint_Text = null;
    target.hint_text_content = null;
    target.likeView = null;
    target.controlLayout = null;
    target.resumeClearScreen = null;
    target.mButtonLinkMic = null;
    target.mLinkMickLlyt = null;
    target.audienceHead1 = null;
    target.audienceHead2 = null;
    target.audienceHead3 = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity, from
    // the view; then the stored reference is dropped too. These fields are not null-checked, which
    // holds because the constructor either sets all of them or throws before returning.
    viewerNumberView.setOnClickListener(null);
    viewerNumberView = null;
    viewerContainerView.setOnClickListener(null);
    viewerContainerView = null;
    hotRangeView.setOnClickListener(null);
    hotRangeView = null;
    inviteRangeView.setOnClickListener(null);
    inviteRangeView = null;
    moreMsgBtnView.setOnClickListener(null);
    moreMsgBtnView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    luckAwardView.setOnClickListener(null);
    luckAwardView = null;
    passwordRedPacketView.setOnClickListener(null);
    passwordRedPacketView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    phrase01View.setOnClickListener(null);
    phrase01View = null;
    phrase02View.setOnClickListener(null);
    phrase02View = null;
    phrase03View.setOnClickListener(null);
    phrase03View = null;
    close1View.setOnClickListener(null);
    close1View = null;
    panelView.setOnClickListener(null);
    panelView = null;
    liveHotButtonView.setOnClickListener(null);
    liveHotButtonView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    resumeClearScreenView.setOnClickListener(null);
    resumeClearScreenView = null;
    // Each view given a listener in the constructor has one matching remove-and-null pair in this
    // block. A new clickable binding needs its own pair here, or its listener keeps the activity
    // reachable.
    mButtonLinkMicView.setOnClickListener(null);
    mButtonLinkMicView = null;
  }
}
