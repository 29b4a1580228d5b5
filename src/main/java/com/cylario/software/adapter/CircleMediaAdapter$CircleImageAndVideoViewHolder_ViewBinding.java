/*
 * Fills and clears the four view fields of a media cell holder: the constructor looks up the cover
 * image, delete image, add icon and play icon by id and type, and unbind sets them to null once; a
 * second call throws.
 */
package com.cylario.software.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class CircleMediaAdapter$CircleImageAndVideoViewHolder_ViewBinding implements Unbinder {
  private CircleMediaAdapter.CircleImageAndVideoViewHolder target;

  @UiThread
  public CircleMediaAdapter$CircleImageAndVideoViewHolder_ViewBinding(
      CircleMediaAdapter.CircleImageAndVideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws naming the field if the id is missing or the view has another class, such
    // as a play view that is not a FontIconView.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", SimpleDraweeView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", FontIconView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", FontIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMediaAdapter.CircleImageAndVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.delete = null;
    target.add = null;
    target.play = null;
  }
}
