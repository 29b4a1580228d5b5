/*
 * Connects NewVerifyCodeBindPhoneActivity's fields to the views in its layout and sends clicks on
 * the timer view to its onViewClicked method. The constructor looks up each view by id in source,
 * failing when one is missing or of the wrong type, and keeps the timer view so unbind can remove
 * its listener. unbind clears the activity's fields and that listener and then forgets the target,
 * so a second call throws.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;
import com.cylario.software.customview.VerifyCodeView;

public class NewVerifyCodeBindPhoneActivity_ViewBinding implements Unbinder {
  private NewVerifyCodeBindPhoneActivity target;

  private View timerView;

  public NewVerifyCodeBindPhoneActivity_ViewBinding(NewVerifyCodeBindPhoneActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public NewVerifyCodeBindPhoneActivity_ViewBinding(final NewVerifyCodeBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", QMUITopBarLayout.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verifyCodeView, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  public void unbind() {
    NewVerifyCodeBindPhoneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.phoneNum = null;
    target.timer = null;
    target.verifyCodeView = null;

    // The timer view was kept so its listener, which holds the activity, can be removed here.
    timerView.setOnClickListener(null);
    timerView = null;
  }
}
