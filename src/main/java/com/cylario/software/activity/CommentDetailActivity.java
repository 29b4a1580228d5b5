/*
 * Builds its layout in code, with a top bar above a RecyclerView, then fetches one comment thread
 * by commentId. DetailHelper.commentRows flattens the thread into rows, and DetailTextAdapter
 * displays them. The list then scrolls so the reply whose id equals scrollToCommentId sits at the
 * top.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.Comment;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/** 评论详情：extras "commentId"（根评论）、"scrollToCommentId"（点到的回复）；显示整条评论及全部回复并滚动到该回复 */
public class CommentDetailActivity extends AppCompatActivity {
    private final DetailTextAdapter adapter = new DetailTextAdapter();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        QMUITopBarLayout topBar = new QMUITopBarLayout(this);
        topBar.setTitle("评论详情");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list fill all the space below the top bar.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Missing extras default to 0. A scrollTo that matches no reply keeps the position at 0.
        int commentId = getIntent().getIntExtra("commentId", 0);
        int scrollTo = getIntent().getIntExtra("scrollToCommentId", 0);
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.commentDetail + commentId, null, DetailHelper.callback(this, body -> {
            // A body that fails DetailHelper.checkOrToast stops here, leaving the list empty.
            if (!DetailHelper.checkOrToast(body)) {
                return;
            }
            Comment thread = JSONObject.parseObject(body.getString("data"), Comment.class);
            List<Comment> one = new ArrayList<>();
            one.add(thread);
            adapter.setRows(DetailHelper.commentRows(one));
            // Reply i maps to position i + 1, counting the root comment as row 0; e.g. a match at
            // i = 2 scrolls to row 3.
            int position = 0;
            if (thread.getParent_comment() != null) {
                for (int i = 0; i < thread.getParent_comment().size(); i++) {
                    // The loop has no break, so if several replies share the id, the last one
                    // wins.
                    if (thread.getParent_comment().get(i).getId() == scrollTo) {
                        position = i + 1;
                    }
                }
            }
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }));
    }
}
