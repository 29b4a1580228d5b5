/*
 * Names who a gift would go to and states that no gift is available. Unlike the other room sheets,
 * it takes the whole LiveRoomInfo02 rather than its room bean.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;

/** The gift panel for the room's anchor. No gift is on sale here, so the panel says so. */
public class LiveAwardDialog extends LiveSheetDialog {

    public static LiveAwardDialog getInstance(LiveRoomInfo02 room) {
        LiveAwardDialog dialog = new LiveAwardDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "送礼物";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02 room = (LiveRoomInfo02) requireArguments().getSerializable("room");
        LiveRoomInfo02.RoomInfoBean info = room == null ? null : room.getRoom_info();
        // Falls back to the literal "主播" when the room, its room info or its anchor is missing;
        // for example, a null anchor gives "送给 主播".
        String anchor = info != null && info.getAnchor() != null ? info.getAnchor().getName() : "主播";
        body.addView(text("送给 " + anchor));
        body.addView(text("暂无可赠送的礼物"));
    }
}
