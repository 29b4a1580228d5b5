/*
 * Offers three actions in a bottom sheet: share, wallet and clear screen. Each button closes the
 * sheet and then forwards to the matching OnClickEventListener method, leaving the actual work to
 * the caller.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;

/** The live room's "more" panel: share, wallet, clear screen. */
public class LiveMoreDialog extends LiveSheetDialog {

    public interface OnClickEventListener {
        void onShare();

        void wallet();

        void clearScreen();
    }

    private OnClickEventListener listener;

    public static LiveMoreDialog getInstance(LiveRoomInfo02.RoomInfoBean room) {
        LiveMoreDialog dialog = new LiveMoreDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so the listener can be chained onto getInstance.
     */
    public LiveMoreDialog setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String title() {
        return "更多";
    }

    @Override
    protected void build(LinearLayout body) {
        // Every button dismisses first and calls the listener only when one is set, so without a
        // listener each button just closes the sheet.
        body.addView(button("分享", v -> {
            dismiss();
            if (listener != null) {
                listener.onShare();
            }
        }));
        body.addView(button("我的钱包", v -> {
            dismiss();
            if (listener != null) {
                listener.wallet();
            }
        }));
        body.addView(button("清屏", v -> {
            dismiss();
            if (listener != null) {
                listener.clearScreen();
            }
        }));
    }
}
