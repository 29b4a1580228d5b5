/*
 * Connects PersonalCenterFragment01 to the views of its inflated layout. The constructor looks up
 * each view by resource id under the given root, casts it to the type of the matching fragment
 * field and stores it there. For clickable views it also keeps its own reference and installs a
 * debouncing click listener. Every listener passes the clicked view to the single method
 * target.onViewClicked, so that method has to tell the sources apart by the view it receives.
 * unbind runs once when the views go away; it nulls the fragment fields and removes every listener
 * the constructor installed.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

/**
 * Holds the fragment and the clickable views only between construction and unbind; after unbind
 * every field of this class is null.
 */
public class PersonalCenterFragment01_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, and a later unbind call that finds
   * it null refuses to run.
   */
  private PersonalCenterFragment01 target;

  /**
   * Each View field of this class keeps a clickable view only so that unbind can detach its
   * listener; views bound without a listener get no such field.
   */
  private View headView;

  private View loginLayoutView;

  private View messageView;

  private View historyView;

  private View collectView;

  private View brokeNewsView;

  private View myPublishView;

  private View awardView;

  private View walletView;

  private View feedbackView;

  private View aboutUsView;

  private View myPromotionView;

  private View noLoginLayoutView;

  private View darkModelView;

  private View attentionLayoutView;

  private View subscribeLayoutView;

  private View lvIntegral1View;

  private View lvIntegral2View;

  private View ivIntegralMallView;

  private View civilizationOrderRecordView;

  private View civilizationActivityRecordView;

  private View civilizationMyTeamView;

  private View civilizationMyServiceView;

  private View civilizationClaimMicWishView;

  private View civilizationClaimMicWishOrderView;

  private View civilizationShowWishView;

  private View civilizationQrCodeView;

  private View certificationView;

  private View helperListView;

  /**
   * scan and setting have no field on the fragment, so these two references are the only places
   * this class holds those views.
   */
  private View scanView;

  private View settingView;

  /**
   * target is final because every anonymous listener below captures this parameter, and source is
   * the root searched for each id. A required id missing from the layout, or a view of the wrong
   * class, makes a Butterknife Utils call throw. Binding then stops at that view, and fragment
   * fields assigned before it stay set.
   */
  public PersonalCenterFragment01_ViewBinding(final PersonalCenterFragment01 target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from lookup, through the cast, to
    // the saved reference and then to the listener.
    View view;
    // The description names both the field and the handler, so the exception for a missing id says
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    // castView checks the found view against SimpleDraweeView, so a layout that uses another class
    // for this id fails here rather than later, when the field is used.
    target.head = Utils.castView(view, R.id.head, "field 'head'", SimpleDraweeView.class);
    // Saved before the listener is attached; unbind relies on this reference because the
    // fragment's own field is cleared separately.
    headView = view;
    // DebouncingOnClickListener drops a click that follows too closely after an earlier one and
    // otherwise calls doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, the same object stored in headView, and onViewClicked
        // receives it unchanged.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use the one-step find-and-cast call with no listener, so they get no View
    // field here and unbind only nulls them on the fragment.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.attentionNumber = Utils.findRequiredViewAsType(source, R.id.attentionNumber, "field 'attentionNumber'", TextView.class);
    target.subscribeNumber = Utils.findRequiredViewAsType(source, R.id.subscribeNumber, "field 'subscribeNumber'", TextView.class);
    // loginLayout and noLoginLayout are both required lookups, so the layout must contain both ids
    // whichever one the fragment shows.
    view = Utils.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.loginLayout, "field 'loginLayout'", RelativeLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", LinearLayout.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brokeNews, "field 'brokeNews' and method 'onViewClicked'");
    target.brokeNews = Utils.castView(view, R.id.brokeNews, "field 'brokeNews'", LinearLayout.class);
    brokeNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myPublish, "field 'myPublish' and method 'onViewClicked'");
    target.myPublish = Utils.castView(view, R.id.myPublish, "field 'myPublish'", LinearLayout.class);
    myPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.award, "field 'award' and method 'onViewClicked'");
    target.award = Utils.castView(view, R.id.award, "field 'award'", LinearLayout.class);
    awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
    target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.aboutUs, "field 'aboutUs'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myPromotion, "field 'myPromotion' and method 'onViewClicked'");
    target.myPromotion = Utils.castView(view, R.id.myPromotion, "field 'myPromotion'", LinearLayout.class);
    myPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds the counterpart of loginLayout; it shares the same handler, so onViewClicked separates
    // the two by the view passed in.
    view = Utils.findRequiredView(source, R.id.noLoginLayout, "field 'noLoginLayout' and method 'onViewClicked'");
    target.noLoginLayout = Utils.castView(view, R.id.noLoginLayout, "field 'noLoginLayout'", RelativeLayout.class);
    noLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The darkModel row is the click source here, while darkModelIcon and darkModelText just below
    // are bound only as fields.
    view = Utils.findRequiredView(source, R.id.darkModel, "field 'darkModel' and method 'onViewClicked'");
    target.darkModel = Utils.castView(view, R.id.darkModel, "field 'darkModel'", LinearLayout.class);
    darkModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.darkModelIcon = Utils.findRequiredViewAsType(source, R.id.darkModelIcon, "field 'darkModelIcon'", FontIconView.class);
    target.darkModelText = Utils.findRequiredViewAsType(source, R.id.darkModelText, "field 'darkModelText'", TextView.class);
    // roundLayout01 and roundLayout02 are cast to different classes, QMUIRoundLinearLayout and
    // GridLayout, so swapping their ids in the layout breaks binding.
    target.roundLayout01 = Utils.findRequiredViewAsType(source, R.id.roundLayout01, "field 'roundLayout01'", QMUIRoundLinearLayout.class);
    target.roundLayout02 = Utils.findRequiredViewAsType(source, R.id.roundLayout02, "field 'roundLayout02'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.attentionLayout, "field 'attentionLayout' and method 'onViewClicked'");
    target.attentionLayout = Utils.castView(view, R.id.attentionLayout, "field 'attentionLayout'", LinearLayout.class);
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribeLayout, "field 'subscribeLayout' and method 'onViewClicked'");
    target.subscribeLayout = Utils.castView(view, R.id.subscribeLayout, "field 'subscribeLayout'", LinearLayout.class);
    subscribeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the fragment fields use underscore names while this class's View fields use
    // camel case; for example, lvIntegral1View pairs with lv_integral1.
    target.lv_attention_subscription = Utils.findRequiredViewAsType(source, R.id.lv_attention_subscription, "field 'lv_attention_subscription'", LinearLayout.class);
    target.rl_integral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rl_integral'", RelativeLayout.class);
    // lv_integral1 and lv_integral2 are both clickable and share the handler, so onViewClicked
    // must separate them by the view it receives.
    view = Utils.findRequiredView(source, R.id.lv_integral1, "field 'lv_integral1' and method 'onViewClicked'");
    target.lv_integral1 = Utils.castView(view, R.id.lv_integral1, "field 'lv_integral1'", LinearLayout.class);
    lvIntegral1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.iv_integral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'iv_integral'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.lv_integral2, "field 'lv_integral2' and method 'onViewClicked'");
    target.lv_integral2 = Utils.castView(view, R.id.lv_integral2, "field 'lv_integral2'", LinearLayout.class);
    lvIntegral2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only stored; nothing in this class sets an adapter or layout manager on
    // it.
    target.rv_integral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'rv_integral'", RecyclerView.class);
    // Unlike iv_integral above, this image gets a listener, so the same image class appears as
    // both a plain field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_integral_mall, "field 'iv_integral_mall' and method 'onViewClicked'");
    target.iv_integral_mall = Utils.castView(view, R.id.iv_integral_mall, "field 'iv_integral_mall'", SimpleDraweeView.class);
    ivIntegralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and containers of the civilization area are plain fields; only the items after
    // them get listeners.
    target.civilization_title = Utils.findRequiredViewAsType(source, R.id.civilization_title, "field 'civilization_title'", TextView.class);
    target.civilization_out_layout = Utils.findRequiredViewAsType(source, R.id.civilization_out_layout, "field 'civilization_out_layout'", LinearLayout.class);
    target.civilization_layout = Utils.findRequiredViewAsType(source, R.id.civilization_layout, "field 'civilization_layout'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.civilization_order_record, "field 'civilization_order_record' and method 'onViewClicked'");
    target.civilization_order_record = Utils.castView(view, R.id.civilization_order_record, "field 'civilization_order_record'", LinearLayout.class);
    civilizationOrderRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilization_activity_record, "field 'civilization_activity_record' and method 'onViewClicked'");
    target.civilization_activity_record = Utils.castView(view, R.id.civilization_activity_record, "field 'civilization_activity_record'", LinearLayout.class);
    civilizationActivityRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilization_my_team, "field 'civilization_my_team' and method 'onViewClicked'");
    target.civilization_my_team = Utils.castView(view, R.id.civilization_my_team, "field 'civilization_my_team'", LinearLayout.class);
    civilizationMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilization_my_service, "field 'civilization_my_service' and method 'onViewClicked'");
    target.civilization_my_service = Utils.castView(view, R.id.civilization_my_service, "field 'civilization_my_service'", LinearLayout.class);
    civilizationMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilization_claim_mic_wish, "field 'civilization_claim_mic_wish' and method 'onViewClicked'");
    target.civilization_claim_mic_wish = Utils.castView(view, R.id.civilization_claim_mic_wish, "field 'civilization_claim_mic_wish'", LinearLayout.class);
    civilizationClaimMicWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilization_claim_mic_wish_order, "field 'civilization_claim_mic_wish_order' and method 'onViewClicked'");
    target.civilization_claim_mic_wish_order = Utils.castView(view, R.id.civilization_claim_mic_wish_order, "field 'civilization_claim_mic_wish_order'", LinearLayout.class);
    civilizationClaimMicWishOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilization_show_wish, "field 'civilization_show_wish' and method 'onViewClicked'");
    target.civilization_show_wish = Utils.castView(view, R.id.civilization_show_wish, "field 'civilization_show_wish'", LinearLayout.class);
    civilizationShowWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR code item is cast to FontIconView rather than LinearLayout, yet it gets the same
    // listener and handler as its neighbours.
    view = Utils.findRequiredView(source, R.id.civilization_qr_code, "field 'civilization_qr_code' and method 'onViewClicked'");
    target.civilization_qr_code = Utils.castView(view, R.id.civilization_qr_code, "field 'civilization_qr_code'", FontIconView.class);
    civilizationQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast requires a ConstraintLayout for this id, and the volunteer fields that follow are
    // plain, listener-free bindings.
    target.civilization_id_layout = Utils.findRequiredViewAsType(source, R.id.civilization_id_layout, "field 'civilization_id_layout'", ConstraintLayout.class);
    target.civilization_id = Utils.findRequiredViewAsType(source, R.id.civilization_id, "field 'civilization_id'", TextView.class);
    target.civilization_team_name = Utils.findRequiredViewAsType(source, R.id.civilization_team_name, "field 'civilization_team_name'", TextView.class);
    target.volunteer_data_layout = Utils.findRequiredViewAsType(source, R.id.volunteer_data_layout, "field 'volunteer_data_layout'", LinearLayout.class);
    target.volunteer_count = Utils.findRequiredViewAsType(source, R.id.volunteer_count, "field 'volunteer_count'", TextView.class);
    target.volunteer_hour = Utils.findRequiredViewAsType(source, R.id.volunteer_hour, "field 'volunteer_hour'", TextView.class);
    target.volunteer_object = Utils.findRequiredViewAsType(source, R.id.volunteer_object, "field 'volunteer_object'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certification, "field 'certification' and method 'onViewClicked'");
    target.certification = Utils.castView(view, R.id.certification, "field 'certification'", LinearLayout.class);
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helper_list, "field 'helper_list' and method 'onViewClicked'");
    target.helper_list = Utils.castView(view, R.id.helper_list, "field 'helper_list'", LinearLayout.class);
    helperListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach a listener: the description names just the method, there is no cast
    // and no fragment field, so scanView is the sole reference.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: mark unbound, clear the fragment fields, detach the
   * listeners. For example, a second call finds target null, throws IllegalStateException and
   * touches nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is nulled before the fragment's fields are cleared
    // through it.
    PersonalCenterFragment01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that any later call sees the bindings as already cleared.
    this.target = null;

    // Only fields the constructor assigned are cleared, which is why scan and setting are absent
    // here; afterwards the fragment no longer reaches those views through its fields.
    target.head = null;
    target.userName = null;
    target.attentionNumber = null;
    target.subscribeNumber = null;
    target.loginLayout = null;
    target.message = null;
    target.history = null;
    target.collect = null;
    target.brokeNews = null;
    target.myPublish = null;
    target.award = null;
    target.wallet = null;
    target.feedback = null;
    target.aboutUs = null;
    target.myPromotion = null;
    target.noLoginLayout = null;
    target.darkModel = null;
    target.darkModelIcon = null;
    target.darkModelText = null;
    target.roundLayout01 = null;
    target.roundLayout02 = null;
    target.attentionLayout = null;
    target.subscribeLayout = null;
    target.lv_attention_subscription = null;
    target.rl_integral = null;
    target.lv_integral1 = null;
    target.tv_integral = null;
    target.iv_integral = null;
    target.lv_integral2 = null;
    target.rv_integral = null;
    target.iv_integral_mall = null;
    target.civilization_title = null;
    target.civilization_out_layout = null;
    target.civilization_layout = null;
    target.civilization_order_record = null;
    target.civilization_activity_record = null;
    target.civilization_my_team = null;
    target.civilization_my_service = null;
    target.civilization_claim_mic_wish = null;
    target.civilization_claim_mic_wish_order = null;
    target.civilization_show_wish = null;
    target.civilization_qr_code = null;
    target.civilization_id_layout = null;
    target.civilization_id = null;
    target.civilization_team_name = null;
    target.volunteer_data_layout = null;
    target.volunteer_count = null;
    target.volunteer_hour = null;
    target.volunteer_object = null;
    target.certification = null;
    target.helper_list = null;

    // Each saved view is non-null here, because the constructor either set them all or threw, in
    // which case there is no binding object to unbind. Removing the listener detaches the
    // anonymous listener, which captured the fragment, from the view.
    headView.setOnClickListener(null);
    headView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    brokeNewsView.setOnClickListener(null);
    brokeNewsView = null;
    myPublishView.setOnClickListener(null);
    myPublishView = null;
    awardView.setOnClickListener(null);
    awardView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    myPromotionView.setOnClickListener(null);
    myPromotionView = null;
    noLoginLayoutView.setOnClickListener(null);
    noLoginLayoutView = null;
    darkModelView.setOnClickListener(null);
    darkModelView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    subscribeLayoutView.setOnClickListener(null);
    subscribeLayoutView = null;
    lvIntegral1View.setOnClickListener(null);
    lvIntegral1View = null;
    lvIntegral2View.setOnClickListener(null);
    lvIntegral2View = null;
    ivIntegralMallView.setOnClickListener(null);
    ivIntegralMallView = null;
    civilizationOrderRecordView.setOnClickListener(null);
    civilizationOrderRecordView = null;
    civilizationActivityRecordView.setOnClickListener(null);
    civilizationActivityRecordView = null;
    civilizationMyTeamView.setOnClickListener(null);
    civilizationMyTeamView = null;
    civilizationMyServiceView.setOnClickListener(null);
    civilizationMyServiceView = null;
    civilizationClaimMicWishView.setOnClickListener(null);
    civilizationClaimMicWishView = null;
    civilizationClaimMicWishOrderView.setOnClickListener(null);
    civilizationClaimMicWishOrderView = null;
    civilizationShowWishView.setOnClickListener(null);
    civilizationShowWishView = null;
    civilizationQrCodeView.setOnClickListener(null);
    civilizationQrCodeView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    helperListView.setOnClickListener(null);
    helperListView = null;
    // scan and setting are detached like the rest, even though the fragment never had fields for
    // them.
    scanView.setOnClickListener(null);
    scanView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
