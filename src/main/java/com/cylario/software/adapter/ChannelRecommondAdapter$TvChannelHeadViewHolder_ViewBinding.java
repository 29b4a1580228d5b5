/*
 * Fills and clears the two view fields of a channel row holder: the constructor looks them up by
 * id in the inflated row, and unbind sets them back to null once; a second unbind finds no target
 * and throws.
 */
package com.cylario.software.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;

public class ChannelRecommondAdapter$TvChannelHeadViewHolder_ViewBinding implements Unbinder {
  private ChannelRecommondAdapter.TvChannelHeadViewHolder target;

  @UiThread
  public ChannelRecommondAdapter$TvChannelHeadViewHolder_ViewBinding(
      ChannelRecommondAdapter.TvChannelHeadViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type stops construction with an exception naming the
    // field.
    target.tv_channel_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_item, "field 'tv_channel_item'", RecyclerView.class);
    target.tv_channel_more = Utils.findRequiredViewAsType(source, R.id.tv_channel_more, "field 'tv_channel_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelRecommondAdapter.TvChannelHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_channel_item = null;
    target.tv_channel_more = null;
  }
}
