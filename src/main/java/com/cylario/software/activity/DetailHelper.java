/*
 * Shared helpers for the content detail screens, covering the follow, like, comment and share
 * requests and the text of comment rows. Each request goes through callback, which parses the
 * reply into a JSONObject, and most handlers then pass it to checkOrToast before reading data.
 * Comment paging has no page counter of its own; it works the page out from the list of root
 * comments the caller keeps and appends to. The activities build their rows from that same list
 * with commentRows and title.
 */
package com.cylario.software.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.entity.Comment;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.Call;

/** 详情页共用：接口回复、关注、点赞、分享、写评论、评论分页和评论行 */
public final class DetailHelper {

    /** 每页根评论数 */
    static final int COMMENT_PAGE_SIZE = 10;

    /** 成功时收到 data（可能为 null），业务错误或网络失败时收到 null 且已提示 */
    interface Reply {
        void onReply(JSONObject body);
    }

    private DetailHelper() {
    }

    /**
     * Success is code 100000 in the reply; a null body, meaning a network failure or unparsable
     * text, never counts as success.
     */
    static boolean ok(JSONObject body) {
        return body != null && body.getIntValue("code") == 100000;
    }

    /** GET/POST 的统一回调：网络失败 onReply(null)；其余交回整个回复体 */
    static OkHttpCallback callback(Context context, Reply reply) {
        // Both failure paths end in onReply(null): a network error, and a response that fastjson
        // cannot parse. A business error still arrives as a non-null body, so handlers must check
        // it with ok or checkOrToast.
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
        // A null body means the request or its parsing failed, so the generic text is shown;
        // otherwise the server's own msg is shown, even if it is null.
        ToastUtils.show(body == null ? "网络错误" : body.getString("msg"));
        return false;
    }

    /** 关注 / 取消关注机构：type 1 关注，0 取消 */
    static void attention(Context context, int orgId, boolean follow, Reply done) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orgId));
        params.put("type", follow ? "1" : "0");
        // done runs only when checkOrToast passes and receives the data object; on any failure it
        // is not called, and the toast is the only sign.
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

    /** 写评论：未登录去登录；已登录弹出输入框，发送成功后提示并 done（重新加载评论和评论数） */
    static void writeComment(Activity activity, int contentId, Runnable done) {
        // A logged-out user gets the login screen and no dialog; the comment has to be started
        // again after logging in.
        if (User.getInstance() == null) {
            activity.startActivity(new Intent(activity, NewLoginActivity.class));
            return;
        }
        EditText input = new EditText(activity);
        input.setHint(R.string.detail_write_comment);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> sendComment(activity, contentId, input.getText().toString().trim(), done))
                .show();
    }

    private static void sendComment(Context context, int contentId, String content, Runnable done) {
        if (content.isEmpty()) {
            ToastUtils.show("您还未输入任何内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // This is the same comments path that loadComments reads with GET; done only runs after
        // the server accepts the comment, so the caller reloads the list and count with data that
        // already includes it.
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.contentDetail + contentId + "/comments", params, callback(context, body -> {
            if (checkOrToast(body)) {
                ToastUtils.show("评论成功");
                done.run();
            }
        }));
    }

    /**
     * 评论的下一页（最后一页之前每页都是满的，所以由已有的根评论数算出页码）；收到后 shown。
     * 只有一页时关掉上拉加载，翻到最后一页时 layout 显示没有更多。
     */
    static void loadComments(Context context, int contentId, SmartRefreshLayout layout, List<Comment> comments, Runnable shown) {
        Map<String, String> params = new HashMap<>();
        // The page is found from the number of root comments already held, with integer division.
        // With 0 comments it asks for page 1, and with 20 it asks for page 3. Replies nested under
        // a root do not count, because only root comments are in this list.
        params.put("page", String.valueOf(comments.size() / COMMENT_PAGE_SIZE + 1));
        params.put("page_size", String.valueOf(COMMENT_PAGE_SIZE));
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.contentDetail + contentId + "/comments", params, callback(context, body -> {
            // On failure the load-more spinner is stopped, but loading stays enabled, so pulling
            // up again retries the same page.
            if (!ok(body)) {
                layout.finishLoadMore();
                return;
            }
            JSONObject page = body.getJSONObject("data");
            comments.addAll(JSON.parseArray(page.getString("data"), Comment.class));
            int current = page.getIntValue("current_page");
            // current below last_page means more pages exist. Otherwise, page 1 is the only page
            // and load-more is turned off. Any later page is the end of the list, so the layout
            // shows no more data.
            if (current < page.getIntValue("last_page")) {
                layout.setEnableLoadMore(true);
                layout.finishLoadMore();
            } else if (current == 1) {
                layout.setEnableLoadMore(false);
            } else {
                layout.finishLoadMoreWithNoMoreData();
            }
            shown.run();
        }));
    }

    /** 用 OnekeyShare 分享到 platform */
    public static void share(Context context, String platform, String title, String text, String url, String cover) {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platform);
        share.setShareContentCustomizeCallback((Platform p, Platform.ShareParams params) -> {
            // The share is a web page; the same url is used both as the title link and as the page
            // link.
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
        // A null text becomes an empty string, so the spans below always get a valid range. The
        // whole title is 1.3 times larger and bold.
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
        // A missing user or text becomes an empty part of the line, so a row is never skipped. A
        // reply with 3 likes reads "    ↳ name：text  (3赞)".
        return prefix + name + "：" + text + "  (" + c.getLike_count() + "赞)";
    }
}
