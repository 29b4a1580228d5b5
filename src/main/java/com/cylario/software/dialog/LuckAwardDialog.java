/*
 * Loads the URL of the room's first expand activity into a 360dp-tall WebView inside the sheet. It
 * shows "暂无抽奖活动" instead when there is no room, no activity list, an empty list or an empty URL.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.utils.CommonUtils;

/** The room's lucky-draw activity: the page of its first expand activity. */
public class LuckAwardDialog extends LiveSheetDialog {

    public static LuckAwardDialog getInstance(LiveRoomInfo02.RoomInfoBean room) {
        LuckAwardDialog dialog = new LuckAwardDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "幸运抽奖";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean room = (LiveRoomInfo02.RoomInfoBean) requireArguments().getSerializable("room");
        // Only the first entry is used; any later activities are not shown.
        String url = room != null && room.getExpand_activities() != null && !room.getExpand_activities().isEmpty()
                ? room.getExpand_activities().get(0).getUrl() : null;
        if (TextUtils.isEmpty(url)) {
            body.addView(text("暂无抽奖活动"));
            return;
        }
        WebView web = new WebView(requireContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        // A fixed height of 360dp sets the page's area inside the scroll view, whatever the page's
        // content.
        body.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(360)));
    }
}
