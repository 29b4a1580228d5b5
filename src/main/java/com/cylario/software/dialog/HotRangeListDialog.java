/*
 * Shows the room's heat index as one line under the sheet title, read from the room that
 * getInstance stores in the fragment arguments.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.utils.CommonUtils;

/** The room's heat ranking: the heat of this show. */
public class HotRangeListDialog extends LiveSheetDialog {

    /**
     * The room travels as a Serializable argument, so it comes back with the fragment's arguments
     * when the fragment is recreated.
     */
    public static HotRangeListDialog getInstance(LiveRoomInfo02.RoomInfoBean room) {
        HotRangeListDialog dialog = new HotRangeListDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "热度榜";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean room = (LiveRoomInfo02.RoomInfoBean) requireArguments().getSerializable("room");
        // A missing room shows a heat of 0; getShowNumber formats the number before it is shown.
        body.addView(text("本场热度 " + CommonUtils.getShowNumber(room == null ? 0 : room.getHot_index())));
    }
}
