/*
 * Robolectric tests for CirclePostActivity, the screen for writing a new post. start() opens it
 * for category 201 with a circle name. picked() writes a small file into the cache directory and
 * wraps it as a PictureSelector result, which tests pass straight to onActivityResult with the
 * photo or video request code. After publishing, lastPost() reads the newest stored post to check
 * its text and uploaded media URLs. Other tests cover a failed upload and where the location comes
 * from: an Android LocationManager fix, a Baidu BDLocation handed to the inner listener, or the
 * picker's returned intent.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.cylario.software.R;
import com.cylario.stubserver.Store;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The post composer: text, photos or a video through OSS, the location picker. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostActivityTest extends CircleTestBase {

    /**
     * setup() runs create, start and resume. The extras give the category, the circle name shown
     * in the header, and an empty icon.
     */
    private static CirclePostActivity start() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CirclePostActivity.class)
                .putExtra("categoryId", "201").putExtra("name", "摄影圈").putExtra("icon", "");
        return Robolectric.buildActivity(CirclePostActivity.class, it).setup().get();
    }

    /**
     * The four bytes only make the file non-empty. The file name matters, because tests check that
     * uploaded URLs end with it, e.g. "/p1.png".
     */
    private static Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return PictureSelector.putIntentResult(list);
    }

    /**
     * Takes the last row of circle_posts as the newest one. It throws if the table is empty.
     */
    private static JSONObject lastPost() {
        List<JSONObject> posts = Store.rows("circle_posts");
        return posts.get(posts.size() - 1);
    }

    @Test
    public void textAndAPhotoArePublishedForAudit() throws Exception {
        signIn(3, "tok-3");
        CirclePostActivity activity = start();
        assertEquals("摄影圈", ((TextView) activity.findViewById(R.id.top_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_title).getVisibility());
        tap(activity.findViewById(R.id.btn_post));
        // Posting with no text and no media is refused with a toast and sends nothing.
        assertEquals("您还未输入任何内容", lastToast());

        ((EditText) activity.findViewById(R.id.content)).setText("今天的晚霞");
        // The counter shows characters typed against the limit: 5 characters gives "5/500".
        assertEquals("5/500", ((TextView) activity.findViewById(R.id.content_length)).getText().toString());
        activity.onActivityResult(CirclePostActivity.CODE_CHOOSE_PHOTO, Activity.RESULT_OK, picked("p1.png"));
        assertEquals(2, ((GridView) activity.findViewById(R.id.material)).getAdapter().getCount()); // photo + "+"
        tap(activity.findViewById(R.id.btn_post));
        // Finishing is the signal that the upload and the publish request have both completed.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject post = lastPost();
        assertEquals("今天的晚霞", post.getString("des"));
        assertEquals(2, post.getIntValue("status"));
        assertTrue(post.getJSONObject("micro").getJSONArray("image").getJSONObject(0).getString("url").endsWith("/p1.png"));
    }

    @Test
    public void aVideoIsPostedWithItsCover() throws Exception {
        signIn(3, "tok-3");
        CirclePostActivity activity = start();
        Intent video = picked("clip.mp4");
        String path = PictureSelector.obtainMultipleResult(video).get(0).getPath();
        // A 4x4 bitmap registered as a frame of the picked path gives the composer a frame to save
        // as the video cover.
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame); // the shadow's getFrameAtTime() reads time 1
        activity.onActivityResult(CirclePostActivity.CODE_CHOOSE_VIDEO, Activity.RESULT_OK, video);
        ((EditText) activity.findViewById(R.id.content)).setText("一段视频");
        tap(activity.findViewById(R.id.btn_post));
        await(activity::isFinishing);
        JSONObject micro = lastPost().getJSONObject("micro");
        assertTrue(micro.getString("video"), micro.getString("video").endsWith("/clip.mp4"));
        // The cover is uploaded as its own file; only its .png suffix is known to the test.
        assertTrue(micro.getString("video_cover"), micro.getString("video_cover").endsWith(".png"));
    }

    @Test
    public void aFailedUploadKeepsTheComposerOpen() throws Exception {
        CirclePostActivity activity = start(); // signed out: no upload credentials
        ((EditText) activity.findViewById(R.id.content)).setText("没有登录");
        activity.onActivityResult(CirclePostActivity.CODE_CHOOSE_PHOTO, Activity.RESULT_OK, picked("p2.png"));
        tap(activity.findViewById(R.id.btn_post));
        await(() -> "上传文件失败".equals(lastToast()));
        // After the failure the progress view is hidden and the composer stays open, so the text
        // and photo are kept for another try.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theLocationComesFromAFixAndThePicker() throws Exception {
        // Coarse permission, an enabled GPS provider and a last known fix are set up so that
        // tapping the location row goes to the place picker, not the GPS prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2590);
        fix.setLongitude(120.1640);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CirclePostActivity activity = start();
        tap(activity.findViewById(R.id.location_layout));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(CirclePostActivity.CODE_LOCATION, next.requestCode);
        // The fix's latitude is passed through as a double extra and compared within 1e-6.
        assertEquals(30.2590, next.intent.getDoubleExtra("lat", 0), 1e-6);
        @SuppressWarnings("unchecked")
        List<Poi> pois = (List<Poi>) next.intent.getSerializableExtra("poiList");
        assertEquals("湖滨银泰", pois.get(0).getName());

        // receiveResult sends the picked place through the activity's normal result path. The next
        // step calls onActivityResult directly.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putExtra("poiName", "湖滨银泰").putExtra("poiLatitude", 30.259).putExtra("poiLongitude", 120.164));
        assertEquals("湖滨银泰", ((TextView) activity.findViewById(R.id.location_txt)).getText().toString());
        // Picking the "do not show location" entry resets the label to its default text instead of
        // showing that entry.
        activity.onActivityResult(CirclePostActivity.CODE_LOCATION, Activity.RESULT_OK, new Intent().putExtra("poiName", "不显示位置"));
        assertEquals("所在位置", ((TextView) activity.findViewById(R.id.location_txt)).getText().toString());

        // With GPS switched off, the same tap opens CirclePostGpsActivity instead of the picker.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tap(activity.findViewById(R.id.location_layout));
        assertEquals(CirclePostGpsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFixWithoutPlacesOpensThePickerWithNone() throws Exception {
        CirclePostActivity activity = start();
        BDLocation bare = new BDLocation(30.259, 120.164, null) { // a coarse fix: the SDK gives no list
            @Override
            public List<Poi> getPoiList() {
                return null;
            }
        };
        // MyLocationListener is an inner class, so it is created on this activity and reports to
        // it.
        activity.new MyLocationListener().onReceiveLocation(bare);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        // A null POI list reaches the picker as an empty list, not a missing extra.
        assertEquals(0, ((List<?>) next.getSerializableExtra("poiList")).size());
    }
}
