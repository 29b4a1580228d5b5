/*
 * Reuses the code-entry screen from login but overrides submit. A complete code posts the
 * inherited phone and the code to "/user/phone". On reply, it shows the server message, stores the
 * phone on the user singleton and returns RESULT_OK.
 */
package com.cylario.software.activity;

import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;

import java.util.HashMap;
import java.util.Map;

/** 说明 ：绑定手机号的第二步：验证码输满后把手机号绑定到当前用户 */
public class NewVerifyCodeBindPhoneActivity extends NewVerifyCodeLoginActivity {

    @Override
    void submit(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        AccountCalls.post(this, ServerInfo.serviceIP + "/user/phone", params, reply -> {
            AccountCalls.toast(this, reply.getString("msg"));
            // The phone number stored is the one the server returns, not the one typed.
            User.getInstance().setPhone(reply.getJSONObject("data").getString("phone"));
            setResult(RESULT_OK);
            finish();
        });
    }
}
