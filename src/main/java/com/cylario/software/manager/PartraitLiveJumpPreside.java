/*
 * Picks which live-room screen to open from a JumpParam and starts it with the stored context.
 * jumpLiveActivity splits on show_model: 2 and 3 take the portrait path and every other value
 * takes the landscape path. Each path then splits on type, where 4 opens the TRTC audience screen
 * with FLAG_ACTIVITY_NEW_TASK and any other type opens the regular screen. Every screen receives
 * streamName and roomId, with roomId converted to a String.
 */
package com.cylario.software.manager;

import android.content.Context;
import android.content.Intent;

import com.cylario.software.activity.LiveDetailActivity;
import com.cylario.software.activity.LivePortraitActivity;
import com.cylario.software.live.TCAudiencePortraitActivity;
import com.cylario.software.live.TrtcLiveAudienceLandscapeActivity;

public class PartraitLiveJumpPreside {
    private static final String TAG = "PartraitLiveJumpPreside";
    private Context context;
    private JumpParam jumpParam;

    /**
     * Both arguments are kept as given and are checked for null only when a jump is attempted.
     */
    public PartraitLiveJumpPreside(Context context, JumpParam jumpParam) {
        this.context = context;
        this.jumpParam = jumpParam;
    }

    /**
     * 判断应该进入哪个直播间
     */
    public void jumpLiveActivity() {
        if (jumpParam == null || context == null) {
            return;
        }
        if (jumpParam.show_model == 2 || jumpParam.show_model == 3) {
            jumpPartraitLiveActivity();
        } else {
            jumpLandscapeLiveActivity();
        }
    }

    private void jumpLandscapeLiveActivity() {
        if (jumpParam == null || context == null) {
            return;
        }
        // The null check comes before the comparison so a null Integer is never unboxed; a null
        // type falls through to the regular screen.
        if (jumpParam.type != null && jumpParam.type == 4) {
            Intent it = new Intent(context, TrtcLiveAudienceLandscapeActivity.class);
            it.putExtra("streamName", jumpParam.stream_name);
            // String.valueOf turns a null roomId into the text "null" instead of failing.
            it.putExtra("roomId", String.valueOf(jumpParam.roomId));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } else {
            // No new-task flag is set here, so the context must be able to start an activity by
            // itself, such as an Activity.
            Intent it = new Intent(context, LiveDetailActivity.class);
            it.putExtra("streamName", jumpParam.stream_name);
            it.putExtra("roomId", String.valueOf(jumpParam.roomId));
            // Only this screen also receives the raw type as an Integer extra.
            it.putExtra("type", jumpParam.type);
            context.startActivity(it);
        }
    }

    /**
     * Public, so callers can open the portrait screens whatever show_model holds.
     */
    public void jumpPartraitLiveActivity() {
        if (jumpParam == null) {
            return;
        }
        if (jumpParam.type != null && jumpParam.type == 4) {
            //trtc
            Intent it = new Intent(context, TCAudiencePortraitActivity.class);
            it.putExtra("streamName", jumpParam.stream_name);
            it.putExtra("roomId", String.valueOf(jumpParam.roomId));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } else {
            if (context != null) {
                Intent it = new Intent(context, LivePortraitActivity.class);
                it.putExtra("streamName", jumpParam.stream_name);
                it.putExtra("roomId", String.valueOf(jumpParam.roomId));
                context.startActivity(it);
            }
        }
    }

    public static class JumpParam {
        public Integer type;
        public String stream_name;
        public Integer roomId;
        /**
         * Private, but the outer class can still read it because it is nested; only the jump
         * choice uses it.
         */
        private Integer show_model;
        public String imGroupId;

        public JumpParam(Integer type, String stream_name, Integer roomId, Integer show_model) {
            this.type = type;
            this.stream_name = stream_name;
            this.roomId = roomId;
            this.show_model = show_model;
        }

        /**
         * imGroupId is set only through this constructor and is not read by the jump methods.
         */
        public JumpParam(Integer type, String stream_name, Integer roomId, Integer show_model, String imGroupId) {
            this.type = type;
            this.stream_name = stream_name;
            this.roomId = roomId;
            this.show_model = show_model;
            this.imGroupId = imGroupId;
        }
    }

}
