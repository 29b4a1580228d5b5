/*
 * Shows the anchor's avatar and name above one action button whose label and effect depend on the
 * link-mic state: 0 applies, and any other value cancels a pending application. The caller keeps
 * the state in sync through setLinkMickState, which relabels the button if it already exists. The
 * caller receives the chosen action through OnEventListener after the sheet closes.
 */
package com.cylario.software.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/** Link mic with the anchor: apply (state 0), or wait / cancel the application (state 1). */
public class LiveMikeDialog extends LiveSheetDialog {

    public interface OnEventListener {
        void onApplyLinkMick();

        void onCancelLinkMick();
    }

    private OnEventListener listener;
    /**
     * Defaults to 0, so a sheet shown before any setLinkMickState call offers to apply.
     */
    private int linkMickState;
    /**
     * Null until build runs; showState checks for this, so setLinkMickState may be called before
     * the dialog is created.
     */
    private Button action;

    public static LiveMikeDialog getInstance(LiveRoomInfo02.RoomInfoBean.AnchorBean anchor) {
        LiveMikeDialog dialog = new LiveMikeDialog();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        dialog.setArguments(args);
        return dialog;
    }

    public LiveMikeDialog setOnEventListener(OnEventListener listener) {
        this.listener = listener;
        return this;
    }

    /** 0 idle, 1 applied and waiting. */
    public void setLinkMickState(int state) {
        linkMickState = state;
        showState();
    }

    @Override
    protected String title() {
        return "连麦";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean.AnchorBean anchor = (LiveRoomInfo02.RoomInfoBean.AnchorBean) requireArguments().getSerializable("anchor");
        if (anchor != null) {
            int size = CommonUtils.dip2px(56);
            SimpleDraweeView logo = new SimpleDraweeView(requireContext());
            if (!TextUtils.isEmpty(anchor.getLogo())) {
                ImageLoader.showThumb(Uri.parse(anchor.getLogo()), logo, size, size);
            }
            body.addView(logo, new LinearLayout.LayoutParams(size, size));
            body.addView(text(anchor.getName()));
        }
        // The label starts empty and showState fills it, so one method decides the text both at
        // first build and after later state changes.
        action = button("", v -> {
            dismiss();
            if (listener == null) {
                return;
            }
            // The state is read when the button is tapped, not when it is built, so an update
            // between showing and tapping picks the matching action.
            if (linkMickState == 0) {
                listener.onApplyLinkMick();
            } else {
                listener.onCancelLinkMick();
            }
        });
        body.addView(action);
        showState();
    }

    private void showState() {
        if (action != null) {
            // Any non-zero state, not just 1, shows the wait/cancel label.
            action.setText(linkMickState == 0 ? "申请连麦" : "等待主播接听…取消申请");
        }
    }
}
