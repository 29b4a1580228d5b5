/*
 * Finds the outer container and logo image of a decoration item in its view, stores them in the
 * holder, and nulls them on unbind. Both ids must exist with the given types. Unbinding twice
 * throws, because the holder reference is cleared first.
 */
package com.cylario.software.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;

public class ImgDecorateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImgDecorateAdapter.ViewHolder target;

  public ImgDecorateAdapter$ViewHolder_ViewBinding(ImgDecorateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_item = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'img_item'", ConstraintLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ImgDecorateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_item = null;
    target.logo = null;
  }
}
