/*
 * Keeps one room's IM connection in step with the room through shared flags. start() chains async
 * steps, and each callback checks closed, so a session closed mid-way stops at the next step.
 * loggedIn gates joinGroup(), and joined gates sendLinkMick(). close() uses both flags to undo
 * only the steps that succeeded. The message listener is registered only after login. From then on
 * it filters every group text down to this room's chat group before calling the Listener.
 */
package com.cylario.software.live;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.MyApplication;
import com.cylario.software.cache.LiveIMAuditModel;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.entity.IMUserSiger;
import com.cylario.software.entity.LinkMickContent;
import com.cylario.software.entity.LinkMickMsg;
import com.cylario.software.entity.LiveMessageInfo;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.User;
import com.cylario.software.manager.IMUserManager;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * The IM side of a live room for the screens other than TCAudiencePortraitActivity, in the same
 * order: IM user from the live server, SDK init, login, then the room's group while it is live.
 * Incoming group texts arrive as ChatMessage (on the main looper); chat lines are sent as
 * LiveMessageInfo JSON with the room's audit flags, link-mic applications as LinkMickContent.
 */
public class LiveImSession {

    /**
     * Callbacks to the owning screen. onJoined fires after a successful group join; onGroupMessage
     * gets each parsed message from this room's group with its raw JSON text.
     */
    public interface Listener {
        void onJoined();

        void onGroupMessage(ChatMessage message, String text);
    }

    private final Context context;
    private final LiveRoomInfo02 room;
    private final Listener listener;
    /**
     * The IM user from the live server, kept so link-mic messages can carry its user id.
     */
    private IMUserSiger siger;
    private boolean loggedIn;
    private boolean joined;
    /**
     * Set by close(); pending callbacks from start() check it and stop.
     */
    private boolean closed;
    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // Drops texts from other groups, null texts, and texts that don't start with "{", so
            // only JSON-object messages reach the parser.
            if (!groupID.equals(room.getRoom_info().getIm_id_chat()) || text == null || !text.startsWith("{")) {
                return;
            }
            // A text that fails to parse as ChatMessage is printed and skipped, so one bad message
            // doesn't stop the listener.
            try {
                listener.onGroupMessage(JSONObject.parseObject(text, ChatMessage.class), text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public LiveImSession(Context context, LiveRoomInfo02 room, Listener listener) {
        this.context = context;
        this.room = room;
        this.listener = listener;
    }

    public void start() {
        // Falls back to an empty token when the room has no play_users.
        String token = room.play_users != null ? room.play_users.serverToken : "";
        IMUserManager.getInstance().getIMUserSiger(context, token, new IMUserManager.CallBack() {
            @Override
            public void onSuccess(IMUserSiger imUserSiger) {
                // If close() ran while the IM user was being fetched, or no user came back,
                // nothing is initialised.
                if (closed || imUserSiger == null) {
                    return;
                }
                siger = imUserSiger;
                // The app id is parsed as an int; a non-numeric value throws here.
                MyApplication.initIM(context, Integer.parseInt(imUserSiger.getIm_app_id()));
                V2TIMManager.getInstance().login(imUserSiger.getUser_id(), imUserSiger.getSign(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        if (closed) {
                            return;
                        }
                        loggedIn = true;
                        // The listener is added only once login succeeds.
                        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
                        // Joins right away only when the room is already live (state 2); otherwise
                        // the screen calls joinGroup() when it goes live.
                        if (room.getRoom_info().getState() == 2) {
                            joinGroup();
                        }
                    }

                    // A failed login leaves loggedIn false, so later joinGroup() and
                    // sendLinkMick() calls do nothing.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }

    /** Joins the room's group (when the room goes live after the login). */
    public void joinGroup() {
        // Returns before login, since the join would fail, and after a successful join, so
        // onJoined fires once per session.
        if (!loggedIn || joined) {
            return;
        }
        V2TIMManager.getInstance().joinGroup(room.getRoom_info().getIm_id_chat(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                joined = true;
                listener.onJoined();
            }

            // On failure joined stays false, so a later joinGroup() can try again.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public boolean isJoined() {
        return joined;
    }

    /** Sends a chat line of the signed-in user; the callback gets the line to show. */
    public void sendChat(String text, V2TIMValueCallback<ChatMessage> callback) {
        User user = User.getInstance();
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        LiveMessageInfo m = new LiveMessageInfo();
        m.imGroupId = info.getIm_id_chat();
        m.roomId = String.valueOf(info.getId());
        // A fresh 32-character id per line: the random UUID with its dashes removed.
        m.chatsId = UUID.randomUUID().toString().replace("-", "");
        m.callbackDomain = LiveIMAuditModel.getInstance().callbackDomain;
        m.event = "Chat";
        m.messageType = 1;
        // A room ai_audit of 1 is replaced by the local sensitive-word check: 2 when the text
        // matches, 3 otherwise. Null or any other value passes through as is. Example: ai_audit 1
        // with a matching word gives aiAudit 2.
        Integer aiAudit = info.getAi_audit();
        if (aiAudit != null && aiAudit == 1) {
            aiAudit = LiveIMAuditModel.getInstance().matchSensitiveWords(text) ? 2 : 3;
        }
        m.aiAudit = aiAudit;
        // A room audit of 1 is sent as 1; any other value is sent as 2.
        m.audit = info.getAudit() == 1 ? 1 : 2;
        m.contentType = 1;
        m.msg = text;
        m.nickName = user.getNickname();
        // Device local time, formatted as "yyyy-MM-dd HH:mm:ss".
        m.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        m.type = 2;
        m.userId = "" + user.getId();
        m.userLog = user.getAvatar();
        // The third argument is the SDK's message priority; the body is the Gson JSON of
        // LiveMessageInfo.
        V2TIMManager.getInstance().sendGroupTextMessage(new Gson().toJson(m), info.getIm_id_chat(), 2, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // The line the sender sees is built locally from the fields just sent, not read
                // back from the SDK message; the audit fields are left out.
                ChatMessage line = new ChatMessage();
                line.setEvent("Chat");
                line.setMessageType(1);
                line.setContentType(1);
                line.setType(2);
                line.setMsg(text);
                line.setUserId(m.userId);
                line.setNickName(m.nickName);
                line.setUserLog(m.userLog);
                callback.onSuccess(line);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Sends a link-mic message of the signed-in user to the group (1 apply, 11 cancel). */
    public void sendLinkMick(int type) {
        // Before the group join, the message is dropped without notice.
        if (!joined) {
            return;
        }
        LinkMickMsg msg = new LinkMickMsg();
        msg.type = type;
        // Falls back to an empty user id when start() never got an IM user.
        msg.userId = siger == null ? "" : siger.getUser_id();
        msg.nickname = User.getInstance().getNickname();
        msg.avatar = User.getInstance().getAvatar();
        // Wrapped in LinkMickContent with 19 and sent without a callback, so the send result isn't
        // seen.
        V2TIMManager.getInstance().sendGroupTextMessage(new Gson().toJson(new LinkMickContent(19, msg)), room.getRoom_info().getIm_id_chat(), 1, null);
    }

    public void close() {
        // Set first, so start() callbacks that arrive later stop. A closed session also ignores
        // any later start().
        closed = true;
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        // Quits the group and logs out only when those steps succeeded, then clears the flags.
        if (joined) {
            V2TIMManager.getInstance().quitGroup(room.getRoom_info().getIm_id_chat(), null);
            joined = false;
        }
        if (loggedIn) {
            V2TIMManager.getInstance().logout(null);
            loggedIn = false;
        }
    }
}
