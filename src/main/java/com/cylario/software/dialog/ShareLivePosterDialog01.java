/*
 * Builds a poster view in the sheet showing the cover image, the room name and the share link.
 * Below it come four platform buttons that share the poster as a bitmap, a button that shares the
 * room as a link to WeChat, and a save button that passes the bitmap to download. Each button
 * closes the sheet first. posterBitmap renders the bitmap from the poster view at tap time, and
 * every result goes to the ShareHandler, which does the real sharing or saving.
 */
package com.cylario.software.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The live room's share poster (cover, room name, link): share it as an image to a platform, share
 * the room as a web link, or save the poster.
 */
public class ShareLivePosterDialog01 extends LiveSheetDialog {

    /**
     * The two onShare overloads separate image sharing (platform plus rendered poster) from link
     * sharing (platform plus room).
     */
    public interface ShareHandler {
        void onShare(String platform, Bitmap poster);

        void onShare(String platform, LiveRoomInfo02.RoomInfoBean room);

        void download(Bitmap poster);
    }

    /**
     * Parallel with LABELS: index i pairs a platform name with its button text, so both arrays
     * must keep the same length and order.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"微信", "朋友圈", "QQ", "微博"};

    private ShareHandler shareHandler;
    /**
     * Set in build and read by posterBitmap, so it is null before the dialog is created.
     */
    private LinearLayout poster;

    public static ShareLivePosterDialog01 getInstance(LiveRoomInfo02.RoomInfoBean room, String url) {
        ShareLivePosterDialog01 dialog = new ShareLivePosterDialog01();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    public void setShareHandler(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    protected String title() {
        return "分享海报";
    }

    @Override
    protected void build(LinearLayout body) {
        LiveRoomInfo02.RoomInfoBean room = (LiveRoomInfo02.RoomInfoBean) requireArguments().getSerializable("room");
        String url = requireArguments().getString("url");
        poster = new LinearLayout(requireContext());
        poster.setOrientation(LinearLayout.VERTICAL);
        poster.setBackgroundColor(Color.rgb(255, 240, 230));
        // The poster is 240dp wide and the cover keeps a 16:9 ratio. For example, at a density
        // where 240dp is 720px, the cover is 720 * 9 / 16 = 405px high, with integer division
        // dropping any fraction.
        int width = CommonUtils.dip2px(240);
        SimpleDraweeView cover = new SimpleDraweeView(requireContext());
        if (room != null && !TextUtils.isEmpty(room.getCover_url())) {
            ImageLoader.showThumb(Uri.parse(room.getCover_url()), cover, width, width * 9 / 16);
        }
        poster.addView(cover, new LinearLayout.LayoutParams(width, width * 9 / 16));
        poster.addView(text(room == null ? "" : room.getName()));
        // The link is drawn at 10sp, smaller than the 14sp that text() gives the room name.
        TextView link = text(url);
        link.setTextSize(10);
        poster.addView(link);
        body.addView(poster, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout platforms = new LinearLayout(requireContext());
        for (int i = 0; i < PLATFORMS.length; i++) {
            // The name is copied into a local so that each lambda captures its own platform; the
            // loop index cannot be captured because it is not effectively final.
            String platform = PLATFORMS[i];
            platforms.addView(button(LABELS[i], v -> {
                dismiss();
                if (shareHandler != null) {
                    // posterBitmap runs after dismiss has been requested, while the field still
                    // holds the poster view, so each tap hands the handler a freshly drawn bitmap.
                    shareHandler.onShare(platform, posterBitmap());
                }
            }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        body.addView(platforms);
        body.addView(button("分享链接到微信", v -> {
            dismiss();
            if (shareHandler != null) {
                // Link sharing always goes to WeChat and passes the room itself, which is null
                // when none was given.
                shareHandler.onShare(Wechat.NAME, room);
            }
        }));
        body.addView(button("保存图片", v -> {
            dismiss();
            if (shareHandler != null) {
                shareHandler.download(posterBitmap());
            }
        }));
    }

    /** The poster as drawn on screen (laid out at its own size when not shown yet). */
    private Bitmap posterBitmap() {
        // A poster that has not been laid out yet (width or height 0) is measured at exactly 240dp
        // wide with unbounded height and laid out at that size, so the bitmap matches what the
        // sheet would show.
        if (poster.getWidth() == 0 || poster.getHeight() == 0) {
            poster.measure(View.MeasureSpec.makeMeasureSpec(CommonUtils.dip2px(240), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            poster.layout(0, 0, poster.getMeasuredWidth(), poster.getMeasuredHeight());
        }
        // Math.max(1, …) keeps createBitmap from receiving a zero size, which it rejects with an
        // exception, so an empty poster still yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, poster.getWidth()), Math.max(1, poster.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing into a Canvas backed by the bitmap renders the whole poster view tree, including
        // the cover if it has loaded.
        poster.draw(new Canvas(bitmap));
        return bitmap;
    }
}
