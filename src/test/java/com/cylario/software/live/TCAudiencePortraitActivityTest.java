package com.cylario.software.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylario.software.R;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TCAudiencePortraitActivityTest extends LiveTestBase {

    private TCAudiencePortraitActivity open(String stream, String roomId) {
        Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TCAudiencePortraitActivity.class);
        it.putExtra("streamName", stream);
        it.putExtra("roomId", roomId);
        return Robolectric.buildActivity(TCAudiencePortraitActivity.class, it).setup().get();
    }

    @Test
    public void smoke() throws Exception {
        TCAudiencePortraitActivity a = open("live001", "301");
        await(() -> V2TIMManager.joinedGroups().contains("@TGS#301"));
        settle();
        System.out.println("name=" + text(a, R.id.name) + " viewers=" + text(a, R.id.viewerNumber) + " praise=" + text(a, R.id.praiseNumber));
        System.out.println(texts(a.findViewById(R.id.lebSurfaceView)));
        System.out.println(texts(a.findViewById(R.id.chat_msg_list)));
    }
}
