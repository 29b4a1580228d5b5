/*
 * Binds the activtyTitle top bar of WebViewBackActivity from its layout and clears it in unbind,
 * which may be called only once.
 */
package com.cylario.software.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;

public class WebViewBackActivity_ViewBinding implements Unbinder {
  private WebViewBackActivity target;

  public WebViewBackActivity_ViewBinding(WebViewBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewBackActivity_ViewBinding(WebViewBackActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the activtyTitle ID is missing under source or is not a
    // QMUITopBarLayout.
    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    WebViewBackActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtyTitle = null;
  }
}
