/*
 * Shows one invitation line that names the room, and one button. Pressing the button closes the
 * sheet and then calls the listener, which the caller supplies to run the actual invite flow.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;

/** The room's invite ranking, with a button to invite friends. */
public class InviteRangeListDialog extends LiveSheetDialog {

    public interface OnInviteListener {
        void invite();
    }

    /**
     * Kept only in this field, not in the arguments, so after the fragment is recreated it is null
     * until set again, and the button then only closes the sheet.
     */
    private OnInviteListener listener;

    public static InviteRangeListDialog getInstance(LiveRoomInfo02.RoomInfoBean room) {
        InviteRangeListDialog dialog = new InviteRangeListDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnInviteListener(OnInviteListener listener) {
        this.listener = listener;
    }

    @Override
    protected String title() {
        return "邀请榜";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean room = (LiveRoomInfo02.RoomInfoBean) requireArguments().getSerializable("room");
        // A null room leaves the name empty, giving 「」 in the text.
        body.addView(text("邀请好友来看「" + (room == null ? "" : room.getName()) + "」，登上邀请榜"));
        body.addView(button("邀请好友", v -> {
            // The sheet is dismissed before the callback runs, so the invite flow starts with the
            // sheet already closing.
            dismiss();
            if (listener != null) {
                listener.invite();
            }
        }));
    }
}
