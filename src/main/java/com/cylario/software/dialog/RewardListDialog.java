/*
 * Shows a fixed no-record line under the password red-packet title.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;

/** The room's password red-packet rewards. */
public class RewardListDialog extends LiveSheetDialog {

    public static RewardListDialog getInstance(LiveRoomInfo02.RoomInfoBean room) {
        RewardListDialog dialog = new RewardListDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "口令红包";
    }

    @Override
    protected void build(LinearLayout body) {
        // The same line appears for every room, because build does not read the arguments.
        body.addView(text("暂无获奖记录"));
    }
}
