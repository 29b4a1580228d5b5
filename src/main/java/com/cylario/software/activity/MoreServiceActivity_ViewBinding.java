/*
 * Binds MoreServiceActivity's top bar. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one finds R.id.activtyTitle in the given view as a
 * QMUITopBarLayout. unbind clears that field and the held target.
 */
package com.cylario.software.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
  private MoreServiceActivity target;

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
    this.target = target;

    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreServiceActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtyTitle = null;
  }
}
