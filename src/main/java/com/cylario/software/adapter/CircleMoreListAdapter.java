/*
 * Shows circles with logo, name, description, member and post counts and a join button. A
 * join-button tap sends nothing: it opens the login screen or asks the listener to show an enter
 * or exit dialog for that position. enterCircle sends the join or leave request and writes the
 * server's is_join and user_count back into that row.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.activity.CircleListDetailActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.entity.CircleMoreContent;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** The circles of one circle list, each with a join / leave button; a row opens its circle. */
public class CircleMoreListAdapter extends RecyclerView.Adapter<CircleMoreListAdapter.ViewHolder> {
    private final Context mContext;
    private List<CircleMoreContent> contents;
    private itemClickListener listener;

    /**
     * Callbacks receive the adapter position of the tapped row. The join tap calls exit for joined
     * rows and enter for all others, pending ones included.
     */
    public interface itemClickListener {
        void enterDialogShowClick(int itemPosition);

        void exitDialogShowClick(int itemPosition);
    }

    public CircleMoreListAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(itemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CircleMoreContent> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    /** flag 1 joins the circle, 0 leaves it; the row shows the server's answer. */
    public void enterCircle(int id, int position, int flag) {
        // Both requests go to the same circle member endpoint built from the id; only the HTTP
        // method depends on flag.
        String url = ServerInfo.serviceIP + ServerInfo.Circle + id + "/member/info";
        OkHttpCallback callback = new OkHttpCallback(mContext) {
            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtils.show(flag == 1 ? "加入失败" : "退出失败");
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // Success needs code 100000 and a data object; only then is the row at position
                // updated. For example, data {is_join:1, user_count:12} marks the row joined with
                // 12 members and redraws just that row.
                if (json != null && json.getIntValue("code") == 100000 && json.getJSONObject("data") != null) {
                    CircleMoreContent item = contents.get(position);
                    item.setIs_join(json.getJSONObject("data").getIntValue("is_join"));
                    // getInteger leaves a missing count as null, which onBindViewHolder then shows
                    // as 0.
                    item.setUser_count(json.getJSONObject("data").getInteger("user_count"));
                    notifyItemChanged(position);
                    ToastUtils.show(json.getString("msg"));
                } else {
                    // On any other answer the server's msg is shown when present, else a join or
                    // leave failure text chosen by flag.
                    ToastUtils.show(json != null && json.getString("msg") != null ? json.getString("msg") : (flag == 1 ? "加入失败" : "退出失败"));
                }
            }
        };
        if (flag == 1) {
            OkHttpUtils.post(url, new HashMap<>(), callback);
        } else {
            Map<String, String> params = new HashMap<>();
            // Leaving sends the current user's id as the first user_ids entry; with no user logged
            // in, the id sent is 0.
            params.put("user_ids[0]", String.valueOf(User.getInstance() != null ? User.getInstance().getId() : 0));
            OkHttpUtils.delete(url, params, callback);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.circle_more_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CircleMoreContent item = contents.get(position);
        int size = CommonUtils.dip2px(48);
        CommonUtils.showSimpleDraweeView(holder.logo, size, size, item.getIcon(), R.drawable.ic_user3);
        holder.name.setText(item.getName() != null ? item.getName() : "");
        // Null or empty descriptions show a placeholder text instead of a blank line.
        holder.des.setText(item.getDes() != null && !item.getDes().isEmpty() ? item.getDes() : "暂无简介");
        // Null counts are shown as 0 before CommonUtils.getShowNumberPlayW formats them.
        holder.count.setText(CommonUtils.getShowNumberPlayW(item.getUser_count() != null ? item.getUser_count() : 0) + "成员 · "
                + CommonUtils.getShowNumberPlayW(item.getPost_count() != null ? item.getPost_count() : 0) + "帖子");
        // is_join 1 means joined, 2 means pending review, and anything else offers joining; the
        // button is activated in both non-zero states.
        holder.join.setText(item.getIs_join() == 1 ? "已加入" : item.getIs_join() == 2 ? "审核中" : "加入");
        holder.join.setActivated(item.getIs_join() != 0);
        holder.join.setOnClickListener(v -> {
            // Nothing happens without a listener, since every logged-in path goes through it.
            if (CommonUtils.isFastDoubleClick(500) || listener == null) {
                return;
            }
            if (User.getInstance() == null) {
                mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
            } else if (item.getIs_join() == 1) {
                listener.exitDialogShowClick(holder.getAdapterPosition());
            } else {
                listener.enterDialogShowClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (CommonUtils.isFastDoubleClick(500)) {
                return;
            }
            Intent it = new Intent(mContext, CircleListDetailActivity.class);
            // The circle's category id is passed as a string under "circleLitterDetailId".
            it.putExtra("circleLitterDetailId", String.valueOf(item.getCategory_id()));
            mContext.startActivity(it);
        });
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView logo;
        final TextView name;
        final TextView des;
        final TextView count;
        final TextView join;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
            des = itemView.findViewById(R.id.des);
            count = itemView.findViewById(R.id.count);
            join = itemView.findViewById(R.id.join);
        }
    }
}
