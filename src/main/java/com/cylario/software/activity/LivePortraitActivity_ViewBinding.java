/*
 * Connects a LivePortraitActivity to the views of its inflated layout and, later, disconnects it.
 * The constructor looks up each view by resource ID, casts it to the declared widget type and
 * stores it in a field of the activity. For 23 of those views it also installs a debounced click
 * listener that forwards to the activity's single onViewClicked method. unbind reverses this: it
 * nulls the activity's fields, then detaches those listeners through raw View references kept in
 * this class. A binding supports one unbind; a second call throws.
 */
package com.cylario.software.activity;

import android.view.SurfaceView;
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

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned instance and call
 * unbind when its views should be released.
 */
public class LivePortraitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses a
   * null here to detect a repeated call.
   */
  private LivePortraitActivity target;
  /**
   * The fields from here to cancelLinkMikeView hold the untyped View of each clickable control.
   * unbind needs them because by the time it removes listeners it has already nulled the matching
   * fields on the activity.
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
  private View fullCreenView;
  private View liveHotButtonView;
  private View headLayoutView;
  private View resumeClearScreenView;
  private View cancelLinkMikeView;

  /**
   * Searches the whole window by using its decor view as the root. It must run after the activity
   * has set its content view, or the first required lookup fails and throws.
   */
  public LivePortraitActivity_ViewBinding(LivePortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed sequence: each view is looked up under source, cast and assigned. Any ID
   * missing from the layout, or any view of the wrong widget type, throws at that step, so the
   * layout must contain every ID used here.
   */
  public LivePortraitActivity_ViewBinding(final LivePortraitActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string appears only in the exception message when the ID is not found.
    // Lookup and cast are split so the uncast View can also be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.viewerNumber, "field 'viewerNumber' and method 'onViewClicked'");
    target.viewerNumber = Utils.castView(view, R.id.viewerNumber, "field 'viewerNumber'", TextView.class);
    viewerNumberView = view;
    // DebouncingOnClickListener runs doClick only when no other debounced click is pending, so a
    // rapid second tap is dropped rather than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Because every control in this class shares
        // this one handler, onViewClicked receives p0 as its only way to tell the controls apart.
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
    // Views that have no click handler use findRequiredViewAsType, which looks up and casts in one
    // call. No raw View is kept for them, since unbind has no listener to detach.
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
    // From here down to chatMsgList, each view is only assigned to a field and gets no listener.
    // The activity can still attach its own listeners, but unbind will not remove those.
    target.smallRedPacket = Utils.findRequiredViewAsType(source, R.id.smallRedPacket, "field 'smallRedPacket'", ImageView.class);
    target.giftContainer = Utils.findRequiredViewAsType(source, R.id.giftContainer, "field 'giftContainer'", LinearLayout.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", SurfaceView.class);
    target.chatMsgList = Utils.findRequiredViewAsType(source, R.id.chat_msg_list, "field 'chatMsgList'", RecyclerView.class);
    // The resource ID more_msg_btn and the field moreMsgBtn differ in spelling. Only the R.id
    // constant decides which view is found; the quoted name is used only in error text.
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
    // The chat input views are bound without listeners. Any text or focus handling has to be set
    // up by the activity itself after binding.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chatInput, "field 'chatInput'", EditText.class);
    target.chatInputLayout = Utils.findRequiredViewAsType(source, R.id.chatInputLayout, "field 'chatInputLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // A second rendering view of type TXCloudVideoView is bound alongside the SurfaceView above.
    // Both must exist in the layout even if only one is in use at a time.
    target.lebSurfaceView = Utils.findRequiredViewAsType(source, R.id.lebSurfaceView, "field 'lebSurfaceView'", TXCloudVideoView.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activityContainer, "field 'activityContainer'", LinearLayout.class);
    target.luckRedPacketStatus = Utils.findRequiredViewAsType(source, R.id.luckRedPacketStatus, "field 'luckRedPacketStatus'", TextView.class);
    target.luckRedPacket = Utils.findRequiredViewAsType(source, R.id.luckRedPacket, "field 'luckRedPacket'", RelativeLayout.class);
    target.answerStatus = Utils.findRequiredViewAsType(source, R.id.answerStatus, "field 'answerStatus'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", RelativeLayout.class);
    target.luckAwardStatus = Utils.findRequiredViewAsType(source, R.id.luckAwardStatus, "field 'luckAwardStatus'", TextView.class);
    // Only luckAward and passwordRedPacket receive clicks. luckRedPacket, answer and the status
    // TextViews next to them are bound as plain fields.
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
    // close and close1 are both FontIconViews sent to the same handler, so onViewClicked can
    // distinguish them only through the view passed in.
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
    // The three phrase views each get a separate listener, and all three forward to the same
    // handler.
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
    view = Utils.findRequiredView(source, R.id.panel, "field 'panel' and method 'onViewClicked'");
    target.panel = Utils.castView(view, R.id.panel, "field 'panel'", RelativeLayout.class);
    panelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon inside the full-screen control is bound without a click. The click is registered on
    // the fullCreen container that follows, so taps on the icon reach the handler only if the
    // container receives them.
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
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", RelativeLayout.class);
    // The field name differs from the ID rlyt_fullcreen. Renaming the field means changing this
    // assignment and the matching null line in unbind; the quoted name only affects error text.
    target.fullRlyt = Utils.findRequiredViewAsType(source, R.id.rlyt_fullcreen, "field 'fullRlyt'", RelativeLayout.class);
    // live_hot is bound as a plain ConstraintLayout. Only the live_hot_button inside it gets a
    // click listener.
    target.live_hot = Utils.findRequiredViewAsType(source, R.id.live_hot, "field 'live_hot'", ConstraintLayout.class);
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
    // The fields hint_Text and hint_text_content are bound to the IDs noScriptText and
    // noScriptText2, so searching the layout by field name will not find them.
    target.hint_Text = Utils.findRequiredViewAsType(source, R.id.noScriptText, "field 'hint_Text'", TextView.class);
    target.hint_text_content = Utils.findRequiredViewAsType(source, R.id.noScriptText2, "field 'hint_text_content'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", KsgLikeView.class);
    target.b = Utils.findRequiredViewAsType(source, R.id.b, "field 'b'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.resumeClearScreen, "field 'resumeClearScreen' and method 'onViewClicked'");
    target.resumeClearScreen = Utils.castView(view, R.id.resumeClearScreen, "field 'resumeClearScreen'", FontIconView.class);
    resumeClearScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The raw view is stored as cancelLinkMikeView, not under the field's name. unbind clears the
    // listener through that stored reference.
    view = Utils.findRequiredView(source, R.id.ib_cancel_link_mike, "field 'cancelLinkMikeIb' and method 'onViewClicked'");
    target.cancelLinkMikeIb = Utils.castView(view, R.id.ib_cancel_link_mike, "field 'cancelLinkMikeIb'", ImageButton.class);
    cancelLinkMikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The IDs logo1 to logo3 fill the numbered audienceHead fields in the same order.
    target.audienceHead1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'audienceHead1'", SimpleDraweeView.class);
    target.audienceHead2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'audienceHead2'", SimpleDraweeView.class);
    target.audienceHead3 = Utils.findRequiredViewAsType(source, R.id.logo3, "field 'audienceHead3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the instance field can be cleared before the work below.
    // A call that fails partway through therefore still counts as unbound.
    LivePortraitActivity target = this.target;
    // A second unbind, or one after a failed first one, throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field that the constructor assigned, in the same order. A new binding
    // added to the constructor needs a matching line here, or the activity keeps a reference to
    // that view.
    target.viewerNumber = null;
    target.viewerContainer = null;
    target.head = null;
    target.name = null;
    target.praiseNumber = null;
    target.hotRange = null;
    target.inviteRange = null;
    target.smallRedPacket = null;
    target.giftContainer = null;
    target.surface = null;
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
    target.lebSurfaceView = null;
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
    target.fullCreen = null;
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
    target.b = null;
    target.resumeClearScreen = null;
    target.cancelLinkMikeIb = null;
    target.audienceHead1 = null;
    target.audienceHead2 = null;
    target.audienceHead3 = null;

    // Each anonymous listener captures target, so a view that kept its listener would keep the
    // activity reachable. Clearing the listener first and then the stored View releases both
    // references. Any new clickable binding needs its own pair of lines here.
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
    fullCreenView.setOnClickListener(null);
    fullCreenView = null;
    liveHotButtonView.setOnClickListener(null);
    liveHotButtonView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    resumeClearScreenView.setOnClickListener(null);
    resumeClearScreenView = null;
    // This is the last of the 23 stored views. After this point this object holds no references to
    // the activity or its views.
    cancelLinkMikeView.setOnClickListener(null);
    cancelLinkMikeView = null;
  }
}
