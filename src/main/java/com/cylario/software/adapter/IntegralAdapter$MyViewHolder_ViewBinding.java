/*
 * Finds the icon-font view, amount text, logo image and type text of a credit item in its view,
 * stores them in the holder, and nulls them on unbind. Every lookup requires the id to exist with
 * the field's type. A second unbind throws, since the holder reference is cleared before the
 * fields.
 */
package com.cylario.software.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class IntegralAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.MyViewHolder target;

  public IntegralAdapter$MyViewHolder_ViewBinding(IntegralAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or its view
    // has another type.
    target.fv_rv_integral = Utils.findRequiredViewAsType(source, R.id.fv_rv_integral, "field 'fv_rv_integral'", FontIconView.class);
    target.tv_rv_integral = Utils.findRequiredViewAsType(source, R.id.tv_rv_integral, "field 'tv_rv_integral'", TextView.class);
    target.iv_rv_integral = Utils.findRequiredViewAsType(source, R.id.iv_rv_integral, "field 'iv_rv_integral'", SimpleDraweeView.class);
    target.type_integral = Utils.findRequiredViewAsType(source, R.id.type_integral, "field 'type_integral'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fv_rv_integral = null;
    target.tv_rv_integral = null;
    target.iv_rv_integral = null;
    target.type_integral = null;
  }
}
