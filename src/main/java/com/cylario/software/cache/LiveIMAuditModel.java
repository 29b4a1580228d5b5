package com.cylario.software.cache;

import android.content.Context;
import android.text.TextUtils;

import com.cylario.software.R;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.utils.ServerInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The audit rules of live chat: the sensitive-word list shipped with the app (res/raw), the check of
 * an outgoing line against it, and whether an incoming line may be shown.
 */
public class LiveIMAuditModel {

    private static final LiveIMAuditModel INSTANCE = new LiveIMAuditModel();

    /** The live backend that receives the IM callbacks; IMUserManager puts it into the IM user name. */
    public String callbackDomain = ServerInfo.live;

    private final List<String> sensitiveWords = new ArrayList<>();

    private LiveIMAuditModel() {
    }

    public static LiveIMAuditModel getInstance() {
        return INSTANCE;
    }

    /** Loads the word list once (one word per line, blank lines and #-comments skipped). */
    public synchronized void getSensitiveWords(Context context) {
        callbackDomain = ServerInfo.live;
        if (!sensitiveWords.isEmpty()) {
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.live_sensitive_words);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    sensitiveWords.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** true when the text contains none of the words (it passes). */
    public synchronized boolean matchSensitiveWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        for (String word : sensitiveWords) {
            if (text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** An incoming line is hidden when it failed the word check (aiAudit 3) or awaits review (audit 1). */
    public boolean receiveMessageIsShow(LiveRoomInfo02 room, ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        if (msg.getAiAudit() != null && msg.getAiAudit() == 3) {
            return false;
        }
        return msg.getAudit() != 1;
    }
}
