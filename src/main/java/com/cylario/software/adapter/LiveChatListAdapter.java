/*
 * Keeps chat messages in its own list. Live messages are appended at the end and older history
 * pages are put at the front. Each change reports only the inserted range, so existing holders are
 * kept rather than all rebound. Binding loads the sender's avatar at 20dp, or a default drawable
 * when there is no avatar URL.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** The chat lines of a live room: avatar, nickname and text, oldest first. */
public class LiveChatListAdapter extends RecyclerView.Adapter<LiveChatListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter: callers' lists are copied in with addAll. Index 0 is the oldest line.
     */
    private final List<ChatMessage> messages = new ArrayList<>();

    public LiveChatListAdapter(Context context) {
        this.context = context;
    }

    public void showChatMessage(ChatMessage message) {
        messages.add(message);
        // After the add, the new line's index is size − 1; for example, a sixth message is
        // inserted at 5.
        notifyItemInserted(messages.size() - 1);
    }

    public void showChatMessages(List<ChatMessage> list) {
        // A null or empty list is ignored, so no empty range is ever announced.
        if (list == null || list.isEmpty()) {
            return;
        }
        // start is read before addAll: with 3 lines shown and 2 added, the inserted range is
        // positions 3–4.
        int start = messages.size();
        messages.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Older lines (a history page, oldest first) go above the ones shown. */
    public void showOlderMessages(List<ChatMessage> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The page keeps its own order at the top and pushes the shown lines down by list.size().
        messages.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage m = messages.get(position);
        // A nickname gets a full-width colon after it. An empty nickname gives empty text, so the
        // message stands alone.
        holder.nickName.setText(TextUtils.isEmpty(m.getNickName()) ? "" : m.getNickName() + "：");
        holder.msg.setText(m.getMsg());
        if (!TextUtils.isEmpty(m.getUserLog())) {
            int size = CommonUtils.dip2px(20);
            ImageLoader.showThumb(Uri.parse(m.getUserLog()), holder.avatar, size, size);
        } else {
            // The fallback is set explicitly so a recycled row never keeps another sender's
            // avatar.
            ImageLoader.showThumb(holder.avatar, R.drawable.ic_user3);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final TextView nickName;
        final TextView msg;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.chat_avatar);
            nickName = itemView.findViewById(R.id.chat_nick_name);
            msg = itemView.findViewById(R.id.chat_text);
        }
    }
}
