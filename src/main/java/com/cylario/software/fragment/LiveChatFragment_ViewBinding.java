/*
 * Wires ten view fields of LiveChatFragment, from the chat list and input panel to the like and
 * red-packet views, to views found by id under source, checking each against its expected type. No
 * click handlers are set here, so unbind only has to null the fields and drop target. The
 * constructor runs once and unbind may follow once; a second unbind throws.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kaisengao.likeview.like.KsgLikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.ChatInput;

public class LiveChatFragment_ViewBinding implements Unbinder {
  private LiveChatFragment target;

  public LiveChatFragment_ViewBinding(LiveChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so the
    // layout must contain every one of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The inputPanel field is bound to the id input_panel; here the field name and the id differ.
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", ChatInput.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", KsgLikeView.class);
    target.heartBtn = Utils.findRequiredViewAsType(source, R.id.heartBtn, "field 'heartBtn'", ImageView.class);
    target.redPacket = Utils.findRequiredViewAsType(source, R.id.redPacket, "field 'redPacket'", FrameLayout.class);
    target.shakeRedPacket = Utils.findRequiredViewAsType(source, R.id.shakeRedPacket, "field 'shakeRedPacket'", ImageView.class);
    target.redPacketStatus = Utils.findRequiredViewAsType(source, R.id.redPacketStatus, "field 'redPacketStatus'", TextView.class);
    target.referMe = Utils.findRequiredViewAsType(source, R.id.referMe, "field 'referMe'", TextView.class);
    target.moreMessage = Utils.findRequiredViewAsType(source, R.id.moreMessage, "field 'moreMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.inputPanel = null;
    target.likeView = null;
    target.heartBtn = null;
    target.redPacket = null;
    target.shakeRedPacket = null;
    target.redPacketStatus = null;
    target.referMe = null;
    target.moreMessage = null;
  }
}
