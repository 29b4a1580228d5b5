package com.cylario.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account: phone binding, wallet and credits; VOD upload (auth, parts, transcode, the uploaded file). */
final class AccountRoutes {
    private static final long AUTH_MILLIS = 15 * 60 * 1000L;
    private static final Pattern RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+)");

    private AccountRoutes() {
    }

    static void register() {
        StubServer.route("POST", "/api/user/phone", AccountRoutes::bindPhone);
        StubServer.route("GET", "/api/wallet", AccountRoutes::wallet);
        StubServer.route("POST", "/api/wallet/cash", AccountRoutes::cash);
        StubServer.route("GET", "/api/wallet/cash/(\\d+)", AccountRoutes::cashRecord);
        StubServer.route("GET", "/api/credits", AccountRoutes::credits);
        StubServer.route("GET", "/vms/v1/upload_auth", AccountRoutes::uploadAuth);
        StubServer.route("PUT", "/vms/upload/(\\d+)", AccountRoutes::uploadPart);
        StubServer.route("POST", "/vms/v1/transcode", AccountRoutes::startTranscode);
        StubServer.route("GET", "/vms/v1/transcode", AccountRoutes::transcode);
        StubServer.route("GET", "/vms/files/(\\d+)", AccountRoutes::file);
    }

    /** Checks the SMS code, sets the signed-in user's phone and answers it. */
    private static Object bindPhone(Req r) {
        JSONObject user = r.needUser();
        String phone = AuthRoutes.phone(r);
        JSONObject owner = Store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new ApiError(ApiError.NOT_ALLOWED, "该手机号已绑定其他账号");
        }
        AuthRoutes.useCode(phone, r.str("code", ""));
        user.put("phone", phone);
        r.msg = "绑定成功";
        JSONObject out = new JSONObject();
        out.put("phone", phone);
        return out;
    }

    private static JSONObject walletOf(JSONObject user) {
        JSONObject wallet = Store.find("wallets", "user_id", user.getIntValue("id"));
        if (wallet == null) {
            wallet = new JSONObject(true);
            wallet.put("user_id", user.getIntValue("id"));
            wallet.put("balance", "0.00");
            wallet.put("account", user.getString("phone"));
            wallet = Store.insert("wallets", wallet);
        }
        return wallet;
    }

    private static List<JSONObject> recordsOf(int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : Store.rows("cash_records")) {
            if (row.getIntValue("user_id") == userId) {
                out.add(row);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Balance, payout account and the withdrawals, newest first. */
    private static Object wallet(Req r) {
        JSONObject wallet = walletOf(r.needUser());
        JSONObject out = new JSONObject(true);
        out.put("balance", wallet.getString("balance"));
        out.put("account", wallet.getString("account"));
        out.put("records", recordsOf(r.userId()));
        return out;
    }

    /** A withdrawal of 0.01 up to the balance, to zfb or wx; lowers the balance, the record starts "processing". */
    private static Object cash(Req r) {
        JSONObject wallet = walletOf(r.needUser());
        String channel = r.str("channel", "");
        if (!channel.equals("zfb") && !channel.equals("wx")) {
            throw ApiError.bad("请选择到账方式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount", "").trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("请输入正确的金额");
        }
        if (amount.scale() > 2 || amount.signum() <= 0) {
            throw ApiError.bad("请输入正确的金额");
        }
        BigDecimal balance = new BigDecimal(wallet.getString("balance"));
        if (amount.compareTo(balance) > 0) {
            throw ApiError.bad("余额不足");
        }
        wallet.put("balance", balance.subtract(amount).setScale(2, RoundingMode.UNNECESSARY).toPlainString());
        JSONObject record = new JSONObject(true);
        record.put("user_id", r.userId());
        record.put("amount", amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString());
        record.put("channel", channel);
        record.put("account", wallet.getString("account"));
        record.put("status", 1);
        record.put("created_at", Store.now());
        record.put("processed_at", Store.now());
        record.put("finished_at", "");
        record.put("order_no", "TX" + System.currentTimeMillis());
        record.put("fail_reason", "");
        r.msg = "提现申请已提交";
        return Store.insert("cash_records", record);
    }

    private static Object cashRecord(Req r) {
        JSONObject record = Store.byId("cash_records", r.pathInt(1));
        if (record == null || record.getIntValue("user_id") != r.needUser().getIntValue("id")) {
            throw ApiError.notFound("cash record");
        }
        return record;
    }

    /** The user's credits by kind and their sum. */
    private static Object credits(Req r) {
        int uid = r.needUser().getIntValue("id");
        JSONArray list = new JSONArray();
        int total = 0;
        for (JSONObject row : Store.rows("credits")) {
            if (row.getIntValue("user_id") == uid) {
                JSONObject item = new JSONObject(true);
                item.put("total_amount", row.getIntValue("total_amount"));
                item.put("credit", row.getJSONObject("credit"));
                list.add(item);
                total += row.getIntValue("total_amount");
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("total", total);
        out.put("credits", list);
        return out;
    }

    /** A new video (or, with video_id, the same one) with a fresh upload auth valid 15 min. */
    private static Object uploadAuth(Req r) {
        JSONObject user = r.needUser();
        JSONObject video;
        if (r.has("video_id")) {
            video = Store.byId("videos", r.str("video_id"));
            if (video == null || video.getIntValue("owner") != user.getIntValue("id")) {
                throw ApiError.notFound("video");
            }
        } else {
            video = new JSONObject(true);
            video.put("title", r.str("title", r.str("file_name", "")));
            video.put("type", r.str("type", ""));
            video.put("owner", user.getIntValue("id"));
            video.put("status", "uploading");
            video.put("size", 0);
            video = Store.insert("videos", video);
        }
        video.put("auth", "auth-" + UUID.randomUUID().toString().replace("-", ""));
        video.put("auth_expires", System.currentTimeMillis() + AUTH_MILLIS);
        JSONObject out = new JSONObject(true);
        out.put("videoId", video.getString("id"));
        out.put("uploadAuth", video.getString("auth"));
        out.put("uploadAddress", Store.root + "/vms/upload/" + video.getString("id"));
        return out;
    }

    private static StubServer.Raw sdk(int status, String code, Object extra) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        if (extra != null) {
            body.put("received", extra);
        }
        return new StubServer.Raw(status, "application/json", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    /** One part of the file at its Content-Range offset; the video is "uploaded" once every byte is in. */
    private static Object uploadPart(Req r) {
        JSONObject video = Store.byId("videos", r.pathInt(1));
        if (video == null) {
            return sdk(404, "VideoNotFound", null);
        }
        if (!String.valueOf(r.ex.getRequestHeaders().getFirst("Authorization")).equals(video.getString("auth"))) {
            return sdk(403, "InvalidAuth", null);
        }
        if (video.getLongValue("auth_expires") < System.currentTimeMillis()) {
            return sdk(403, "TokenExpired", null);
        }
        Matcher m = RANGE.matcher(String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Range")));
        if (!m.matches()) {
            return sdk(400, "InvalidRange", null);
        }
        int total = Integer.parseInt(m.group(3));
        int from = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        if (from + r.body.length > total) {
            return sdk(400, "InvalidRange", null);
        }
        String key = "vod-bytes-" + video.getString("id");
        byte[] bytes = (byte[]) Store.state.get(key);
        if (bytes == null || bytes.length != total) {
            bytes = new byte[total];
            Store.state.put(key, bytes);
            video.put("received", 0);
        }
        System.arraycopy(r.body, 0, bytes, from, r.body.length);
        int received = video.getIntValue("received") + r.body.length;
        video.put("received", received);
        if (received >= total) {
            video.put("status", "uploaded");
            video.put("size", total);
        }
        return sdk(200, "OK", received);
    }

    /** A transcode task for an uploaded video; data = the task id as a string. */
    private static Object startTranscode(Req r) {
        JSONObject video = Store.byId("videos", r.str("video_id", ""));
        if (video == null || !"uploaded".equals(video.getString("status"))) {
            throw ApiError.bad("视频未上传完成");
        }
        JSONObject task = new JSONObject(true);
        task.put("video_id", video.getIntValue("id"));
        task.put("status", "1");
        task.put("progress", 0);
        task.put("out_no", r.str("out_no", ""));
        task.put("merchant_id", r.str("merchant_id", ""));
        task.put("duration", r.str("duration", ""));
        return Store.insert("transcode_tasks", task).getString("id");
    }

    /** Each poll advances a task by 25; at 100 it is done with the file's play URL. Empty files fail. */
    private static Object transcode(Req r) {
        JSONObject task = Store.byId("transcode_tasks", r.str("transcode_task_id", ""));
        if (task == null) {
            throw ApiError.notFound("transcode task");
        }
        JSONObject video = Store.byId("videos", task.getIntValue("video_id"));
        if ("1".equals(task.getString("status"))) {
            if (video.getIntValue("size") == 0) {
                task.put("status", "3");
            } else {
                int progress = Math.min(100, task.getIntValue("progress") + 25);
                task.put("progress", progress);
                if (progress == 100) {
                    task.put("status", "2");
                }
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("status", task.getString("status"));
        out.put("progress", task.getIntValue("progress"));
        out.put("cover_url", "");
        out.put("play_url", "2".equals(task.getString("status")) ? Store.root + "/vms/files/" + video.getString("id") : "");
        return out;
    }

    /** The uploaded bytes. */
    private static Object file(Req r) {
        byte[] bytes = (byte[]) Store.state.get("vod-bytes-" + r.path(1));
        JSONObject video = Store.byId("videos", r.path(1));
        if (bytes == null || video == null || !"uploaded".equals(video.getString("status"))) {
            return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Raw(200, "video/mp4", bytes);
    }
}
