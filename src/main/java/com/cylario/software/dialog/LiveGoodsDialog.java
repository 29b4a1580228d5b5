/*
 * Fetches the room's goods from the shop server when the sheet is built and appends one row per
 * item to the body. Each row has a thumbnail, the name, the after-coupon price and an "in
 * explanation" marker. The sheet first appears with only its title, and the rows arrive once the
 * request answers. Tapping a row opens its redirect URL with a generic view intent.
 */
package com.cylario.software.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.LiveGoodsInfo;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** The room's goods: picture, name and price; a tap opens the goods page. */
public class LiveGoodsDialog extends LiveSheetDialog {

    public static LiveGoodsDialog getInstance(LiveRoomInfo02.RoomInfoBean room) {
        LiveGoodsDialog dialog = new LiveGoodsDialog();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "直播商品";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean room = (LiveRoomInfo02.RoomInfoBean) requireArguments().getSerializable("room");
        // Without a room there is no id for the request, so the body stays empty.
        if (room == null) {
            return;
        }
        String url = ServerInfo.shop + "/v1/original_scenes/" + room.getId() + "/c_goods";
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Page 1 with the largest int as the page size asks for every item in one request, so no
        // paging is done.
        params.put("page_size", "2147483647");
        OkHttpUtils.get(url, params, new OkHttpCallback(requireContext()) {
            // Failures are ignored and the body just stays empty.
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // 100000 is the success code checked here. Any other code, an unparseable body or
                // a fragment no longer attached stops here before any view is built, since
                // requireContext throws once the fragment is detached.
                if (json == null || json.getIntValue("code") != 100000 || !isAdded()) {
                    return;
                }
                LiveGoodsInfo goods = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), LiveGoodsInfo.class);
                // A missing or empty list shows a single "暂无商品" line instead of rows.
                if (goods.getData() == null || goods.getData().isEmpty()) {
                    body.addView(text("暂无商品"));
                    return;
                }
                for (LiveGoodsInfo.DataBean item : goods.getData()) {
                    // Items without merchant goods are skipped silently, so a list made only of
                    // such items leaves the body blank rather than showing the empty notice.
                    if (item.getMerchant_goods() != null) {
                        body.addView(row(item));
                    }
                }
            }
        });
    }

    private LinearLayout row(LiveGoodsInfo.DataBean item) {
        LiveGoodsInfo.DataBean.MerchantGoodsBean g = item.getMerchant_goods();
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 56dp converted to pixels is used for both the thumbnail request and the view size, so
        // the decoded image matches its slot.
        int size = CommonUtils.dip2px(56);
        SimpleDraweeView picture = new SimpleDraweeView(requireContext());
        if (!TextUtils.isEmpty(g.getPict_url())) {
            ImageLoader.showThumb(Uri.parse(g.getPict_url()), picture, size, size);
        }
        row.addView(picture, new LinearLayout.LayoutParams(size, size));
        // in_explanation == 1 marks the item being presented now; for example, name "Cup" and
        // price 9.9 give "  Cup  ￥9.9  讲解中".
        row.addView(text("  " + g.getGoods_name() + "  ￥" + g.getAfter_coupon_price() + (item.getIn_explanation() == 1 ? "  讲解中" : "")));
        row.setOnClickListener(v -> {
            // Rows with no redirect URL still take taps but do nothing.
            if (!TextUtils.isEmpty(g.getRedirect_url())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(g.getRedirect_url())));
            }
        });
        return row;
    }
}
