/*
 * Finds the noData TextView under the given root and assigns it to ImgTextFragment; unbind sets
 * the field back to null and throws if called a second time, because target is already cleared.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;

public class ImgTextFragment_ViewBinding implements Unbinder {
  private ImgTextFragment target;

  public ImgTextFragment_ViewBinding(ImgTextFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    ImgTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
  }
}
