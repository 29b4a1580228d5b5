/*
 * Connects a channel cell holder to its inflated view: the constructor assigns the cell layout,
 * icon, title and play icon by id, and routes clicks on the cell layout through a debouncing
 * listener to the holder's OnViewClick. unbind clears the fields and the click listener once; a
 * second call throws.
 */
package com.cylario.software.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;

public class ChannelsAdapter$mViewHolder_ViewBinding implements Unbinder {
  private ChannelsAdapter.mViewHolder target;

  /**
   * Keeps the clickable cell layout so unbind can remove its listener after the holder fields are
   * nulled.
   */
  private View view7f0906cf;

  @UiThread
  public ChannelsAdapter$mViewHolder_ViewBinding(final ChannelsAdapter.mViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_channel_item_layout, "field 'tv_channel_item_layout' and method 'OnViewClick'");
    target.tv_channel_item_layout = Utils.castView(view, R.id.tv_channel_item_layout, "field 'tv_channel_item_layout'", ConstraintLayout.class);
    view7f0906cf = view;
    // The debouncing wrapper drops repeat clicks that arrive before it re-enables, so a fast
    // double tap within that window reaches OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tv_channel_icon = Utils.findRequiredViewAsType(source, R.id.tv_channel_icon, "field 'tv_channel_icon'", SimpleDraweeView.class);
    target.tv_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tv_channel_title'", TextView.class);
    target.tv_channel_play_icon = Utils.findRequiredViewAsType(source, R.id.tv_channel_play_icon, "field 'tv_channel_play_icon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelsAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_channel_item_layout = null;
    target.tv_channel_icon = null;
    target.tv_channel_title = null;
    target.tv_channel_play_icon = null;

    // Without this the cell would keep calling OnViewClick on a holder whose fields are now null.
    view7f0906cf.setOnClickListener(null);
    view7f0906cf = null;
  }
}
