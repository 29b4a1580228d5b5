package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Sign-in: SMS code and login; the test-only route that reveals the code. */
final class AuthRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_MILLIS = 5 * 60 * 1000L;

    private AuthRoutes() {
    }

    static void register() {
        StubServer.route("POST", "/api/auth/sms_code", AuthRoutes::smsCode);
        StubServer.route("POST", "/api/auth/login", AuthRoutes::login);
        StubServer.route("GET", "/_debug/sms", AuthRoutes::debugSms);
    }

    /** phone -> {code, expires (epoch ms)} */
    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> codes() {
        return (Map<String, JSONObject>) Store.state.computeIfAbsent("sms", k -> new HashMap<String, JSONObject>());
    }

    static String phone(Req r) {
        String phone = r.str("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        return phone;
    }

    private static Object smsCode(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JSONObject entry = new JSONObject();
        entry.put("code", code);
        entry.put("expires", System.currentTimeMillis() + CODE_MILLIS);
        codes().put(phone, entry);
        Store.state.put("sms-last-" + phone, code);
        r.msg = "验证码已发送";
        JSONObject out = new JSONObject();
        out.put("expires_in", CODE_MILLIS / 1000);
        return out;
    }

    /** Checks and uses up the code issued for the phone (100001 when wrong or expired). */
    static void useCode(String phone, String code) {
        JSONObject entry = codes().get(phone);
        if (entry == null || entry.getLongValue("expires") < System.currentTimeMillis()
                || !entry.getString("code").equals(code)) {
            throw ApiError.bad("验证码错误或已过期");
        }
        codes().remove(phone);
    }

    private static Object login(Req r) {
        String phone = phone(r);
        useCode(phone, r.str("code", ""));
        JSONObject user = Store.find("users", "phone", phone);
        if (user == null) {
            user = new JSONObject(true);
            user.put("nickname", "用户" + phone.substring(7));
            user.put("avatar", Store.root + "/static/placeholder.png");
            user.put("phone", phone);
            user.put("follows", new JSONArray());
            user = Store.insert("users", user);
        }
        String token = "tok-" + UUID.randomUUID().toString().replace("-", "");
        Store.tokens.put(token, user.getIntValue("id"));
        JSONObject brief = new JSONObject(true);
        for (String key : new String[]{"id", "nickname", "avatar", "phone"}) {
            brief.put(key, user.get(key));
        }
        JSONObject out = new JSONObject(true);
        out.put("token", token);
        out.put("user", brief);
        out.put("id", user.get("id"));
        out.put("nickname", user.get("nickname"));
        out.put("avatar", user.get("avatar"));
        out.put("phone", user.get("phone"));
        r.msg = "登录成功";
        return out;
    }

    private static Object debugSms(Req r) {
        Object code = Store.state.get("sms-last-" + r.str("phone", ""));
        if (code == null) {
            throw ApiError.notFound("sms code");
        }
        return code;
    }
}
