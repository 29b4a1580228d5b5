/*
 * Lists circle members in one row layout and picks the visible widgets by the type field. Type 1
 * shows a check box per row. Any other type shows the admin tag plus change and kick buttons,
 * which appear only when the circle detail marks the viewer as owner. Tick states live in the
 * adapter as a set of positions that setData resets. Each tick, change or kick goes to the
 * listener with the row's adapter position. setType and setCircleLitterDetail do not refresh rows
 * themselves, so they take effect at the next bind.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.entity.CircleMember;
import com.cylario.software.interf.CircleMemberClickListener;
import com.cylario.software.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Members of a circle: type 1 join requests with a tick box, type 2 joined members with role and kick buttons for the owner. */
public class CircleMemberAdapter extends RecyclerView.Adapter<CircleMemberAdapter.ViewHolder> {
    private final Context mContext;
    private List<CircleMember> members;
    private int type = 1;
    private CircleLitterDetail circleLitterDetail;
    private CircleMemberClickListener listener;
    /**
     * Positions of ticked rows in type 1; setData clears it because the indices refer to the
     * previous list.
     */
    private final Set<Integer> checked = new HashSet<>();

    public CircleMemberAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<CircleMember> members) {
        this.members = members;
        checked.clear();
        notifyDataSetChanged();
    }

    public void setCircleMemberClickListener(CircleMemberClickListener listener) {
        this.listener = listener;
    }

    public void setCircleLitterDetail(CircleLitterDetail circleLitterDetail) {
        this.circleLitterDetail = circleLitterDetail;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.circle_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CircleMember member = members.get(position);
        // 40 dp converted to pixels, used as both width and height of the avatar request.
        int size = CommonUtils.dip2px(40);
        String avatar = member.getUser_info() != null ? member.getUser_info().getAvatar() : null;
        CommonUtils.showSimpleDraweeView(holder.avatar, size, size, avatar, R.drawable.ic_user3);
        holder.name.setText(member.getUser_info() != null && member.getUser_info().getNickname() != null ? member.getUser_info().getNickname() : "");
        if (type == 1) {
            holder.adminTag.setVisibility(View.GONE);
            holder.change.setVisibility(View.GONE);
            holder.quit.setVisibility(View.GONE);
            holder.check.setVisibility(View.VISIBLE);
            // The old listener is detached before setting the state; otherwise setChecked on a
            // recycled row would fire it and report a tick the user never made.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(checked.contains(position));
            holder.check.setOnCheckedChangeListener((button, isChecked) -> {
                // Position is read at tap time rather than bind time, so it matches the row even
                // after items above it move.
                int pos = holder.getAdapterPosition();
                if (isChecked) {
                    checked.add(pos);
                } else {
                    checked.remove(pos);
                }
                if (listener != null) {
                    listener.itemCheckClick(isChecked, pos);
                }
            });
        } else {
            holder.check.setVisibility(View.GONE);
            holder.adminTag.setVisibility(member.getIs_admin() == 1 ? View.VISIBLE : View.GONE);
            // is_super 1 on the circle detail marks the viewer as owner; with no detail set, both
            // buttons stay hidden.
            boolean owner = circleLitterDetail != null && circleLitterDetail.getIs_super() == 1;
            holder.change.setVisibility(owner ? View.VISIBLE : View.GONE);
            holder.quit.setVisibility(owner ? View.VISIBLE : View.GONE);
            holder.change.setText(member.getIs_admin() == 1 ? "取消小圈主" : "设置小圈主");
            holder.change.setOnClickListener(v -> {
                // Taps are dropped while CommonUtils.isFastDoubleClick(500) returns true, and the
                // position is looked up when the tap happens.
                if (listener != null && !CommonUtils.isFastDoubleClick(500)) {
                    listener.changeClick(holder.getAdapterPosition());
                }
            });
            holder.quit.setOnClickListener(v -> {
                if (listener != null && !CommonUtils.isFastDoubleClick(500)) {
                    listener.quitClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData is called, since members starts null.
        return members == null ? 0 : members.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final TextView name;
        final TextView adminTag;
        final CheckBox check;
        final TextView change;
        final TextView quit;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            adminTag = itemView.findViewById(R.id.admin_tag);
            check = itemView.findViewById(R.id.check);
            change = itemView.findViewById(R.id.change);
            quit = itemView.findViewById(R.id.quit);
        }
    }
}
