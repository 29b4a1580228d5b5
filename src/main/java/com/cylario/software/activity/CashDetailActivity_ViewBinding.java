/*
 * Binds the nineteen view fields of CashDetailActivity from its layout, with no click handling, so
 * the binding only assigns references and later clears them. Every lookup is required and typed. A
 * missing id, or a view that is not the declared type, such as ImageView for processIcon, makes
 * the constructor throw an IllegalStateException naming the field. After unbind all these activity
 * fields are null, so code that reads them afterwards gets null views.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class CashDetailActivity_ViewBinding implements Unbinder {
  /**
   * The only state the binding keeps; unbind nulls it to mark the binding as used.
   */
  private CashDetailActivity target;

  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    // Resolves views from the window's decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here, unlike the bindings with listeners, because no anonymous class
   * captures it.
   */
  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    this.target = target;

    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", QMUITopBarLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'applyTime'", TextView.class);
    target.processIcon = Utils.findRequiredViewAsType(source, R.id.processIcon, "field 'processIcon'", ImageView.class);
    target.processDes = Utils.findRequiredViewAsType(source, R.id.processDes, "field 'processDes'", TextView.class);
    target.processTime = Utils.findRequiredViewAsType(source, R.id.processTime, "field 'processTime'", TextView.class);
    target.finishIcon = Utils.findRequiredViewAsType(source, R.id.finishIcon, "field 'finishIcon'", ImageView.class);
    target.finishDes = Utils.findRequiredViewAsType(source, R.id.finishDes, "field 'finishDes'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finishTime, "field 'finishTime'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.processDown = Utils.findRequiredViewAsType(source, R.id.processDown, "field 'processDown'", ImageView.class);
    target.finishUp = Utils.findRequiredViewAsType(source, R.id.finishUp, "field 'finishUp'", ImageView.class);
    target.failReason = Utils.findRequiredViewAsType(source, R.id.failReason, "field 'failReason'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'failLayout'", RelativeLayout.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", FontIconView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    // A repeated unbind throws instead of clearing an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fields releases the views from the activity. No listeners were registered, so
    // there is nothing else to detach.
    target.activtyTitle = null;
    target.money = null;
    target.status = null;
    target.account = null;
    target.applyTime = null;
    target.processIcon = null;
    target.processDes = null;
    target.processTime = null;
    target.finishIcon = null;
    target.finishDes = null;
    target.finishTime = null;
    target.createTime = null;
    target.orderNumber = null;
    target.processDown = null;
    target.finishUp = null;
    target.failReason = null;
    target.failLayout = null;
    target.typeIcon = null;
    target.typeName = null;
  }
}
