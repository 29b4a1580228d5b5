/*
 * Stand-in for Tencent IM v2 (V2TIMManager, com.tencent.imsdk.v2), whose SDK is native and lacks
 * the group listener calls the app makes: an in-process hub for the one signed-in client. It keeps
 * the SDK app id, the login, the joined groups and the listeners; checks each call as the service
 * does; records what is sent; and delivers every callback and incoming message on the main
 * looper. The sender gets no echo of its own messages, as with the real service. Incoming traffic
 * from other users comes through the test-only statics simulate*.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_NOT_GROUP_MEMBER = 10007;
    private static final int ERR_USER_SIG_INVALID = 70001;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private int mSdkAppId;
    private String mUserId;
    private final Set<String> mGroups = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<V2TIMSimpleMsgListener> mMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> mGroupListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMMessage> mSent = new CopyOnWriteArrayList<>();
    private int mNextId;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) {
            return false;
        }
        mSdkAppId = sdkAppID;
        if (listener != null) {
            mMain.post(listener::onConnectSuccess);
        }
        return true;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (mSdkAppId == 0) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_USER_SIG_INVALID, "invalid sig");
        } else {
            if (!userID.equals(mUserId)) {
                mGroups.clear();
            }
            mUserId = userID;
            ok(callback);
        }
    }

    public synchronized void logout(V2TIMCallback callback) {
        mUserId = null;
        mGroups.clear();
        ok(callback);
    }

    public synchronized int getLoginStatus() {
        return mUserId != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !mMsgListeners.contains(listener)) {
            mMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        mMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !mGroupListeners.contains(listener)) {
            mGroupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        mGroupListeners.remove(listener);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (mUserId == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupID == null || groupID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid group id");
        } else {
            mGroups.add(groupID);
            ok(callback);
        }
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (mUserId == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (!mGroups.remove(groupID)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
        } else {
            ok(callback);
        }
    }

    public synchronized String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (mUserId == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid user id");
            return null;
        }
        return send(new V2TIMMessage(nextId(), mUserId, null, userID, 0, text), callback);
    }

    public synchronized String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (mUserId == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (!mGroups.contains(groupID)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
            return null;
        }
        return send(new V2TIMMessage(nextId(), mUserId, groupID, null, priority, text), callback);
    }

    private String send(V2TIMMessage message, V2TIMValueCallback<V2TIMMessage> callback) {
        mSent.add(message);
        if (callback != null) {
            mMain.post(() -> callback.onSuccess(message));
        }
        return message.getMsgID();
    }

    private String nextId() {
        return "msg-" + (++mNextId);
    }

    private void ok(V2TIMCallback callback) {
        if (callback != null) {
            mMain.post(callback::onSuccess);
        }
    }

    private void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            mMain.post(() -> callback.onError(code, desc));
        }
    }

    private void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            mMain.post(() -> callback.onError(code, desc));
        }
    }

    // ---- test-only: traffic from other users, and what this client sent ----

    /** A group text from another user; delivered if this client is in the group. */
    public static void simulateGroupText(String groupID, String senderID, String text) {
        V2TIMManager im = INSTANCE;
        if (!im.mGroups.contains(groupID)) {
            return;
        }
        String id = im.nextId();
        im.mMain.post(() -> {
            for (V2TIMSimpleMsgListener l : im.mMsgListeners) {
                l.onRecvGroupTextMessage(id, groupID, new V2TIMGroupMemberInfo(senderID), text);
            }
        });
    }

    /** A one-to-one text from another user; delivered if this client is logged in. */
    public static void simulateC2CText(String senderID, String text) {
        V2TIMManager im = INSTANCE;
        if (im.mUserId == null) {
            return;
        }
        String id = im.nextId();
        im.mMain.post(() -> {
            for (V2TIMSimpleMsgListener l : im.mMsgListeners) {
                l.onRecvC2CTextMessage(id, new V2TIMUserInfo(senderID), text);
            }
        });
    }

    /** Custom data the service pushes to a group; delivered if this client is in the group. */
    public static void simulateGroupCustomData(String groupID, byte[] data) {
        V2TIMManager im = INSTANCE;
        if (!im.mGroups.contains(groupID)) {
            return;
        }
        im.mMain.post(() -> {
            for (V2TIMGroupListener l : im.mGroupListeners) {
                l.onReceiveRESTCustomData(groupID, data);
            }
        });
    }

    /** The messages this client sent, oldest first. */
    public static List<V2TIMMessage> sentMessages() {
        return new ArrayList<>(INSTANCE.mSent);
    }

    /** The groups this client is in. */
    public static Set<String> joinedGroups() {
        return new LinkedHashSet<>(INSTANCE.mGroups);
    }

    /** Forgets the SDK init, login, groups, listeners and sent messages. */
    public static synchronized void reset() {
        V2TIMManager im = INSTANCE;
        im.mSdkAppId = 0;
        im.mUserId = null;
        im.mGroups.clear();
        im.mMsgListeners.clear();
        im.mGroupListeners.clear();
        im.mSent.clear();
    }
}
