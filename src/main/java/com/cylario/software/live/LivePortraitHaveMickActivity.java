package com.cylario.software.live;

import com.cylario.software.activity.LivePortraitActivity;

/**
 * The portrait live room in its link-mic variant: the same room, overlay and jobs as
 * LivePortraitActivity (and its layout), bound by its own binding. Nothing in the project starts it;
 * it opens with "streamName" and "roomId".
 */
public class LivePortraitHaveMickActivity extends LivePortraitActivity {
}
