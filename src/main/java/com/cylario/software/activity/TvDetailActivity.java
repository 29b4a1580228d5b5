/*
 * TV detail screen that binds a player, channel and program lists, and day radio buttons, and
 * reacts only to the selectChannel click by toggling the channel chooser. The player view is torn
 * down in onDestroy.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：旧的电视详情页；项目里没有页面启动它（电视页用 NewTvDetailFragment） */
public class TvDetailActivity extends AppCompatActivity {
    AliyunVodPlayerView aliyunVodPlayerView;
    ImageView collect;
    FontIconView orientation;
    LinearLayout selectChannel;
    RadioButton yesterday;
    RadioButton today;
    RadioButton tomorrow;
    RadioGroup radioGroup;
    ExpandableListView contentList;
    TextView channelName;
    ListView programList;
    ListView categoryList;
    LinearLayout selectChannelLayout;
    QMUITopBarLayout activityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the player view together with the activity.
        aliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.selectChannel) {
            // Each tap flips the chooser between shown and hidden; its starting state comes from
            // the layout.
            selectChannelLayout.setVisibility(selectChannelLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // collect: nothing in the project names how a channel is favourited
    }
}
