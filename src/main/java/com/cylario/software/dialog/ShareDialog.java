/*
 * Builds a share panel in code, anchored at the bottom of the screen. It has one row of
 * equal-width labels, one per ShareSDK platform, and a second row that can be hidden. Each label
 * carries its platform name as a view tag, and a tap hands that name to the ShareHandler and then
 * closes the panel. The handler and the hide flag live only in fields, so they must be set before
 * the dialog is shown.
 */
package com.cylario.software.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cylario.software.R;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** 底部分享面板：每个平台一个按钮，点击后把 ShareSDK 平台名交给 ShareHandler 并关闭 */
public class ShareDialog extends DialogFragment {

    public interface ShareHandler {
        void onShare(String platform);
    }

    /**
     * PLATFORMS and LABELS are parallel arrays in which index i pairs a platform name with its
     * string resource, so both must keep the same length and order; for example, index 2 pairs
     * QQ.NAME with detail_share_qq.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME, WechatFavorite.NAME};
    private static final int[] LABELS = {R.string.detail_share_wechat, R.string.detail_share_moments,
            R.string.detail_share_qq, R.string.detail_share_weibo, R.string.detail_share_favorite};

    private ShareHandler shareHandler;
    /**
     * Read once in onCreateDialog, so it must be set before show; a later change does not reach a
     * panel that is already built.
     */
    private boolean hideSecondGroup;

    public static ShareDialog getInstance(boolean first, boolean second) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putBoolean("first", first);
        args.putBoolean("second", second);
        dialog.setArguments(args);
        return dialog;
    }

    public void setIsHideSecondGroup(boolean hide) {
        hideSecondGroup = hide;
    }

    public void setShareHandler(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.detail_panel));
        LinearLayout first = new LinearLayout(requireContext());
        for (int i = 0; i < PLATFORMS.length; i++) {
            TextView button = new TextView(requireContext());
            button.setId(View.generateViewId());
            button.setText(LABELS[i]);
            // The platform name rides on the tag, so one listener body serves every label and the
            // click reads the name back from the view.
            button.setTag(PLATFORMS[i]);
            button.setGravity(Gravity.CENTER);
            // The padding is 40 raw pixels, not dp, so its visible size varies with screen
            // density.
            button.setPadding(0, 40, 0, 40);
            button.setTextColor(getResources().getColor(R.color.detail_text));
            // The handler runs before dismiss, the reverse order of the LiveSheetDialog panels;
            // without a handler the tap only closes the panel.
            button.setOnClickListener(v -> {
                if (shareHandler != null) {
                    shareHandler.onShare((String) v.getTag());
                }
                dismiss();
            });
            // Zero width with weight 1 splits the row evenly, so each of the five labels takes a
            // fifth.
            first.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(first);
        // 第二组操作：项目中没有给出具体内容
        LinearLayout second = new LinearLayout(requireContext());
        // GONE removes the row from layout entirely, so the panel shrinks to the first row.
        second.setVisibility(hideSecondGroup ? View.GONE : View.VISIBLE);
        root.addView(second);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
