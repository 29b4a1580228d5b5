package com.cylario.software.activity;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.Comment;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.Call;

/** 详情页共用：接口回复、关注、点赞、分享、评论行 */
public final class DetailHelper {

    /** 成功时收到 data（可能为 null），业务错误或网络失败时收到 null 且已提示 */
    interface Reply {
        void onReply(JSONObject body);
    }

    private DetailHelper() {
    }

    static boolean ok(JSONObject body) {
        return body != null && body.getIntValue("code") == 100000;
    }

    /** GET/POST 的统一回调：网络失败 onReply(null)；其余交回整个回复体 */
    static OkHttpCallback callback(Context context, Reply reply) {
        return new OkHttpCallback(context) {
            @Override
            public void onFailure(Call call, Exception e) {
                reply.onReply(null);
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject body;
                try {
                    body = JSONObject.parseObject(response);
                } catch (RuntimeException e) {
                    body = null;
                }
                reply.onReply(body);
            }
        };
    }

    /** 成功返回 true；否则提示服务器的 msg 或网络错误 */
    static boolean checkOrToast(JSONObject body) {
        if (ok(body)) {
            return true;
        }
        ToastUtils.show(body == null ? "网络错误" : body.getString("msg"));
        return false;
    }

    /** 关注 / 取消关注机构：type 1 关注，0 取消 */
    static void attention(Context context, int orgId, boolean follow, Reply done) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orgId));
        params.put("type", follow ? "1" : "0");
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.attention, params, callback(context, body -> {
            if (checkOrToast(body)) {
                done.onReply(body.getJSONObject("data"));
            }
        }));
    }

    /** 内容点赞 / 取消：回复 data {id, is_likes, like} */
    static void likeContent(Context context, int id, boolean like, Reply done) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", like ? "1" : "0");
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.contentLike, params, callback(context, body -> {
            if (checkOrToast(body)) {
                done.onReply(body.getJSONObject("data"));
            }
        }));
    }

    /** 评论点赞 / 取消：回复 data {id, fabulous, like_count} */
    static void likeComment(Context context, int id, boolean like, Reply done) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", like ? "1" : "0");
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.commentLike, params, callback(context, body -> {
            if (checkOrToast(body)) {
                done.onReply(body.getJSONObject("data"));
            }
        }));
    }

    /** 用 OnekeyShare 分享到 platform */
    public static void share(Context context, String platform, String title, String text, String url, String cover) {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platform);
        share.setShareContentCustomizeCallback((Platform p, Platform.ShareParams params) -> {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setTitle(title);
            params.setText(text);
            params.setTitleUrl(url);
            params.setUrl(url);
            params.setImageUrl(cover);
        });
        share.show(context);
    }

    /** 内容的网页地址（分享用） */
    static String contentPage(int id) {
        return ServerInfo.h5HttpsIP + "/contents/" + id;
    }

    static CharSequence title(String text) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new RelativeSizeSpan(1.3f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** 评论行：根评论后跟它的回复（缩进） */
    static List<CharSequence> commentRows(List<Comment> comments) {
        List<CharSequence> rows = new ArrayList<>();
        for (Comment c : comments) {
            rows.add(commentLine(c, ""));
            if (c.getParent_comment() != null) {
                for (Comment reply : c.getParent_comment()) {
                    rows.add(commentLine(reply, "    ↳ "));
                }
            }
        }
        return rows;
    }

    private static String commentLine(Comment c, String prefix) {
        String name = c.getUser() == null ? "" : c.getUser().getNickname();
        String text = c.getText() == null ? "" : c.getText().getContent();
        return prefix + name + "：" + text + "  (" + c.getLike_count() + "赞)";
    }
}
