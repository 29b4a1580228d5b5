/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), which no registry serves: the base dialog
 * fragment whose subclass supplies the content view; it sizes and places the window and applies
 * the cancel rules.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Builds a dialog fragment whose subclass supplies the content in createView. In onStart it clears
 * the window background and applies gravity and width as a fraction of the screen width (for
 * example 0.9 × 1080 gives 972 px, and 1 or more fills the screen). It also sets outside-touch
 * cancelling and, when canceledBack is false, swallows Back.
 */
public abstract class BaseCircleDialog extends DialogFragment {
    private boolean canceledBack = true;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    private float width = 0.9f;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    public void setCanceledBack(boolean canceledBack) {
        this.canceledBack = canceledBack;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Width as a fraction of the screen width; 1 fills it. */
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = width >= 1f ? WindowManager.LayoutParams.MATCH_PARENT
                : (int) (getResources().getDisplayMetrics().widthPixels * width);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!canceledBack) {
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }
}
