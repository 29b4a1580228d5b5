package com.cylario.software.activity;

/** 视频详情（样式 2）：与样式 1 同样的绑定和 extra */
public class VideoDetailType2Activity extends VideoDetailActivity {
}
