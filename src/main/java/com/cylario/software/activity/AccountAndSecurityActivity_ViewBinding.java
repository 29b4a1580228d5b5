/*
 * Finds the account screen's views under a root view, stores them on the activity, and sends
 * clicks on four rows to the activity's single onViewClicked, which has to tell them apart by the
 * clicked view. The constructor does all the binding. unbind undoes it by nulling the activity's
 * fields and detaching each listener, and it may run only once per instance.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null here means the binding is already released and a second
   * unbind throws.
   */
  private AccountAndSecurityActivity target;

  /**
   * The four clickable views are held here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View phoneBindView;

  private View modifyPasswordView;

  private View cancelLayoutView;

  private View wechatLayoutView;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set or the
   * required lookups fail.
   */
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another class, so a layout change that drops or retypes one of these ids fails
    // at bind time.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", QMUITopBarLayout.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneBind, "field 'phoneBind' and method 'onViewClicked'");
    target.phoneBind = Utils.castView(view, R.id.phoneBind, "field 'phoneBind'", RelativeLayout.class);
    phoneBindView = view;
    // The debouncing listener drops a repeat tap that arrives before it resets, so onViewClicked
    // is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", RelativeLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_layout, "field 'cancel_layout' and method 'onViewClicked'");
    target.cancel_layout = Utils.castView(view, R.id.cancel_layout, "field 'cancel_layout'", RelativeLayout.class);
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindPhoneText = Utils.findRequiredViewAsType(source, R.id.bind_phone_text, "field 'bindPhoneText'", TextView.class);
    target.wechatBindText = Utils.findRequiredViewAsType(source, R.id.wechat_bind, "field 'wechatBindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechatLayout' and method 'onViewClicked'");
    target.wechatLayout = Utils.castView(view, R.id.wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.phoneNum = null;
    target.phoneBind = null;
    target.modifyPassword = null;
    target.cancel_layout = null;
    target.bindPhoneText = null;
    target.wechatBindText = null;
    target.wechatLayout = null;

    // Each anonymous listener holds the final target, so a view that outlived the activity would
    // otherwise keep it reachable.
    phoneBindView.setOnClickListener(null);
    phoneBindView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
  }
}
