/*
 * Requests the room's online users from the live server when the sheet is built and appends one
 * row per viewer, with a 32dp avatar and the nickname. The title shows the online count passed to
 * getInstance, not the number of rows received. The sheet opens with only its title and fills in
 * once the request answers.
 */
package com.cylario.software.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.Viewer;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** The room's viewers (online users), under the viewer count. */
public class ViewerListDialog extends LiveSheetDialog {

    /**
     * onlineViewer is shown exactly as given and is never compared with the fetched list.
     */
    public static ViewerListDialog getInstance(LiveRoomInfo02.RoomInfoBean room, int onlineViewer) {
        ViewerListDialog dialog = new ViewerListDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        args.putInt("onlineViewer", onlineViewer);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        // title() is called during onCreateDialog and takes the count from the arguments; for
        // example, 12 gives "观众 12".
        return "观众 " + requireArguments().getInt("onlineViewer");
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean room = (LiveRoomInfo02.RoomInfoBean) requireArguments().getSerializable("room");
        // Without a room there is no id to request, so only the title shows.
        if (room == null) {
            return;
        }
        String url = ServerInfo.live + "/v1/rooms/" + room.getId() + "/online_users";
        Map<String, String> params = new HashMap<>();
        // The room id is sent both in the URL path and as a roomId parameter.
        params.put("roomId", "" + room.getId());
        OkHttpUtils.get(url, params, new OkHttpCallback(requireContext()) {
            // Failures are ignored and the list stays empty.
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // 100000 is the success code expected here. Any other code, an unparseable body or
                // a detached fragment stops here before row calls requireContext, which throws
                // once the fragment is detached.
                if (json == null || json.getIntValue("code") != 100000 || !isAdded()) {
                    return;
                }
                List<Viewer> viewers = JSONObject.parseArray(json.getJSONArray("data").toJSONString(), Viewer.class);
                // Rows follow the server's order; an empty array adds nothing, and no empty notice
                // is shown.
                for (Viewer viewer : viewers) {
                    body.addView(row(viewer));
                }
            }
        });
    }

    private LinearLayout row(Viewer viewer) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = CommonUtils.dip2px(32);
        SimpleDraweeView avatar = new SimpleDraweeView(requireContext());
        if (!TextUtils.isEmpty(viewer.getAvatar())) {
            ImageLoader.showThumb(Uri.parse(viewer.getAvatar()), avatar, size, size);
        }
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        // A null nickname shows as blank; the two leading spaces separate the name from the
        // avatar.
        row.addView(text("  " + (viewer.getNickname() == null ? "" : viewer.getNickname())));
        return row;
    }
}
