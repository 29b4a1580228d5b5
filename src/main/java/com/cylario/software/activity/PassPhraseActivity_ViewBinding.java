/*
 * Finds the title, indicator, verification code input and verify views of the pass phrase screen
 * and writes them into the activity's fields; unbind nulls them again. No click handlers are
 * attached here, so any listeners on these views must be set elsewhere. unbind works once and
 * throws on a second call.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;

public class PassPhraseActivity_ViewBinding implements Unbinder {
  private PassPhraseActivity target;

  /**
   * Searches the window's decor view, so it is valid only after the content view is set.
   */
  public PassPhraseActivity_ViewBinding(PassPhraseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassPhraseActivity_ViewBinding(PassPhraseActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, and fields found
    // earlier stay assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", EditText.class);
    target.verify = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verify'", TextView.class);
  }

  @Override
  public void unbind() {
    PassPhraseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.indicator = null;
    target.verifyCode = null;
    target.verify = null;
  }
}
