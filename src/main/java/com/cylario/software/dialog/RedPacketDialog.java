/*
 * Offers two buttons, open and view details, each of which closes the sheet and then calls
 * OnGrabClickListener. The open button reports onGrabSuccess directly, with no request made in
 * this class.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cylario.software.entity.RedPacketInfo;

/** A red packet to open: "开" grabs it, the link shows who got it. */
public class RedPacketDialog extends LiveSheetDialog {

    public interface OnGrabClickListener {
        void onGrabSuccess();

        void onDetail();
    }

    private OnGrabClickListener listener;

    public static RedPacketDialog getInstance(RedPacketInfo info, String streamName) {
        RedPacketDialog dialog = new RedPacketDialog();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        args.putString("streamName", streamName);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Sets the one OnGrabClickListener used by both buttons and returns this for chaining.
     */
    public RedPacketDialog setOnOkClickListener(OnGrabClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String title() {
        return "红包雨";
    }

    @Override
    protected void build(LinearLayout body) {
        // Tapping "开" calls onGrabSuccess straight away; any real grab and its result are left to
        // the listener.
        body.addView(button("开", v -> {
            dismiss();
            if (listener != null) {
                listener.onGrabSuccess();
            }
        }));
        body.addView(button("查看领取详情", v -> {
            dismiss();
            if (listener != null) {
                listener.onDetail();
            }
        }));
    }
}
