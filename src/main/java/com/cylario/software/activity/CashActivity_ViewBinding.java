/*
 * Fills eighteen CashActivity view fields from the layout and wires the cash and regular views to
 * the activity's shared onViewClicked handler. The other views, including zfb, wx and cashAll, are
 * bound as fields only, and this binding sets no listener on them. Lookups are required, so a
 * missing id or a view of another type throws while binding. unbind can be called once and undoes
 * both the fields and the two listeners.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private CashActivity target;

  private View cashView;

  private View regularView;

  public CashActivity_ViewBinding(CashActivity target) {
    // Resolves ids in the window's decor view, which only holds this layout after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    // The field names and ids must match the activity's declarations and layout exactly; renaming
    // either breaks this lookup.
    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", QMUITopBarLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.zfbSelectedIcon = Utils.findRequiredViewAsType(source, R.id.zfbSelectedIcon, "field 'zfbSelectedIcon'", FontIconView.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", RelativeLayout.class);
    target.wxSelectedIcon = Utils.findRequiredViewAsType(source, R.id.wxSelectedIcon, "field 'wxSelectedIcon'", FontIconView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", RelativeLayout.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    target.allSelectedIcon = Utils.findRequiredViewAsType(source, R.id.allSelectedIcon, "field 'allSelectedIcon'", FontIconView.class);
    target.cashAll = Utils.findRequiredViewAsType(source, R.id.cashAll, "field 'cashAll'", RelativeLayout.class);
    // customAmount is bound as an EditText, so the layout view under this id must be an EditText
    // or a subclass, or the typed lookup throws.
    target.customAmount = Utils.findRequiredViewAsType(source, R.id.customAmount, "field 'customAmount'", EditText.class);
    target.customSelectedIcon = Utils.findRequiredViewAsType(source, R.id.customSelectedIcon, "field 'customSelectedIcon'", FontIconView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.modifyAccount = Utils.findRequiredViewAsType(source, R.id.modifyAccount, "field 'modifyAccount'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    // Found once, cast for the cash field, and kept untyped in cashView for removing the listener
    // in unbind.
    View view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    cashView = view;
    // Both listeners forward to the same onViewClicked, which has to tell cash from regular by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regular, "field 'regular' and method 'onViewClicked'");
    target.regular = Utils.castView(view, R.id.regular, "field 'regular'", LinearLayout.class);
    regularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customAmountLayout = Utils.findRequiredViewAsType(source, R.id.customAmountLayout, "field 'customAmountLayout'", RelativeLayout.class);
    target.weixinTip = Utils.findRequiredViewAsType(source, R.id.weixinTip, "field 'weixinTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // Calling unbind twice throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtyTitle = null;
    target.money = null;
    target.zfbSelectedIcon = null;
    target.zfb = null;
    target.wxSelectedIcon = null;
    target.wx = null;
    target.allMoney = null;
    target.allSelectedIcon = null;
    target.cashAll = null;
    target.customAmount = null;
    target.customSelectedIcon = null;
    target.account = null;
    target.modifyAccount = null;
    target.accountLayout = null;
    target.cash = null;
    target.regular = null;
    target.customAmountLayout = null;
    target.weixinTip = null;

    // The listeners capture the activity, so they are removed to keep these views from holding it
    // after unbind.
    cashView.setOnClickListener(null);
    cashView = null;
    regularView.setOnClickListener(null);
    regularView = null;
  }
}
