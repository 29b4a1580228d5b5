/*
 * Finds the advert screen's top bar under a root view and stores it in the activity's activtyTitle
 * field. unbind nulls that field and throws if it runs a second time. The one-argument constructor
 * searches the window's decor view, so the layout must be set first.
 */
package com.cylario.software.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    this.target = target;

    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    AdvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtyTitle = null;
  }
}
