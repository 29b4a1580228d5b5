/*
 * Fills the player view and noData fields of CirclePreviewVideoActivity by id from a root view,
 * and sets both back to null on unbind. A second unbind throws, because the first one clears
 * target.
 */
package com.cylario.software.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cylario.software.R;

public class CirclePreviewVideoActivity_ViewBinding implements Unbinder {
  private CirclePreviewVideoActivity target;

  public CirclePreviewVideoActivity_ViewBinding(CirclePreviewVideoActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePreviewVideoActivity_ViewBinding(CirclePreviewVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CirclePreviewVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliyunVodPlayerView = null;
    target.noData = null;
  }
}
