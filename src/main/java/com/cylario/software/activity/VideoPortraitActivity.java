/*
 * Shows a screen whose content is the activity_video_portrait layout, opened through a static
 * helper.
 */
package com.cylario.software.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cylario.software.R;

public class VideoPortraitActivity extends AppCompatActivity {

    private Context context;

    /**
     * Builds an explicit intent for this activity from the caller's context and starts it; no
     * extras are attached.
     */
    public static void startVideoPortraitActivity(Context context) {

        Intent intent = new Intent(context, VideoPortraitActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_portrait);
    }

}
