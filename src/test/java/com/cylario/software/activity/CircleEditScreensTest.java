/*
 * Tests three circle editing screens against StubServer. CircleEditActivity shows circle 11 and
 * opens either the name editor or the image picker. CircleFunctionActivity saves the display and
 * entry type, and CircleIntroducionEditActivity counts, caps and saves a description or a name.
 * Saves are checked through Store rows via row(); owner-only saves are checked by signing in user
 * 3, who gets the failure toast and stays on the screen. The image tests settle before picking so
 * the upload credentials loaded at start are in place.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** CircleEditActivity, CircleFunctionActivity, CircleIntroducionEditActivity. */
@RunWith(RobolectricTestRunner.class)
public class CircleEditScreensTest extends CircleTestBase {

    /**
     * Waits until the circle's description has arrived from the server before returning.
     */
    private static CircleEditActivity startEdit() throws InterruptedException {
        CircleEditActivity activity = Robolectric.buildActivity(CircleEditActivity.class,
                withCircle(CircleEditActivity.class, 11, 201)).setup().get();
        await(() -> "拍下城市里的每一束光".contentEquals(((TextView) activity.findViewById(R.id.edit)).getText()));
        return activity;
    }

    /**
     * Writes a small file that starts with the PNG signature bytes to the cache directory and
     * wraps it as one LocalMedia in the picker's result intent; both paths point at the file, so
     * whichever one the screen reads finds it.
     */
    private static Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void editShowsTheCircleAndOpensTheNameEditor() throws Exception {
        signIn(1, "tok-1");
        CircleEditActivity activity = startEdit();
        assertEquals("编辑圈子", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        assertEquals("摄影圈", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        tap(activity.findViewById(R.id.name_layout));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CircleIntroducionEditActivity.class.getName(), next.intent.getComponent().getClassName());
        // The editor gets type 2, the current name and the category, and request code 2 sends its
        // result back to this screen.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        assertEquals("摄影圈", next.intent.getStringExtra("name"));
        assertEquals(201, next.intent.getIntExtra("category_id", 0));
        assertEquals(2, next.requestCode);
    }

    @Test
    public void aPickedLogoGoesToOssAndIsSavedOnTheCircle() throws Exception {
        signIn(1, "tok-1");
        CircleEditActivity activity = startEdit();
        settle(); // the OSS credentials
        // Both permissions are granted up front, so the tap opens the picker instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity.findViewById(R.id.circle_logo_layout)); // type = logo; the picker opens
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 3 marks the picker; feeding the picked file back with RESULT_OK starts the
        // upload.
        assertEquals(3, gallery.requestCode);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked("logo.png"));
        await(() -> "修改成功".equals(lastToast()));
        String icon = row("circles", 11).getString("icon");
        // The saved icon lies under the server root's /circle/ path and keeps the file name, so
        // the file went up to the server before the circle was updated.
        assertTrue(icon, icon.startsWith(StubServer.root() + "/circle/") && icon.endsWith("/logo.png"));
    }

    @Test
    public void anUploadWithLapsedCredentialsFails() throws Exception {
        signIn(1, "tok-1");
        CircleEditActivity activity = startEdit();
        settle();
        // signIn is repeated after the reset; the screen still holds the key pair it got at start,
        // so delivering a picker result with code 3 uploads with credentials the server no longer
        // knows.
        StubServer.reset(); // forgets the issued key pair
        signIn(1, "tok-1");
        activity.onActivityResult(3, Activity.RESULT_OK, picked("bg.png"));
        await(() -> "上传失败".equals(lastToast()));
        // The icon is still the Store's placeholder, so the failed upload left the circle
        // unchanged.
        assertEquals(Store.root + "/static/placeholder.png", row("circles", 11).getString("icon"));
    }

    @Test
    public void functionSavesDisplayAndEntryTypeForTheOwnerOnly() throws Exception {
        signIn(1, "tok-1");
        CircleFunctionActivity activity = Robolectric.buildActivity(CircleFunctionActivity.class,
                withCircle(CircleFunctionActivity.class, 11, 201)).setup().get();
        // The screen opens with the list checkbox checked and open activated.
        assertTrue(((CheckBox) activity.findViewById(R.id.list_checkbox)).isChecked());
        assertTrue(activity.findViewById(R.id.open).isActivated());
        // Tapping waterfall and private changes both choices, and the list checkbox clears.
        tap(activity.findViewById(R.id.waterfall_layout));
        tap(activity.findViewById(R.id.private_layout));
        assertFalse(((CheckBox) activity.findViewById(R.id.list_checkbox)).isChecked());
        // right_text saves the choices; the owner's save finishes with CHANGE_SHOW_TYPE and writes
        // 2 to both display_type and entry_type.
        tap(activity.findViewById(R.id.right_text));
        await(activity::isFinishing);
        assertEquals(CircleFunctionActivity.CHANGE_SHOW_TYPE, shadowOf(activity).getResultCode());
        assertEquals(2, row("circles", 11).getIntValue("display_type"));
        assertEquals(2, row("circles", 11).getIntValue("entry_type"));

        // User 3 is not the owner, so the same save is refused, shows the failure toast, and the
        // screen stays open.
        signIn(3, "tok-3");
        CircleFunctionActivity other = Robolectric.buildActivity(CircleFunctionActivity.class,
                withCircle(CircleFunctionActivity.class, 11, 201)).setup().get();
        tap(other.findViewById(R.id.right_text));
        await(() -> "修改失败".equals(lastToast()));
        assertFalse(other.isFinishing());
    }

    /**
     * Starts the text editor directly with a type, the current value under the given key, and
     * category 201.
     */
    private static CircleIntroducionEditActivity startText(int type, String key, String value) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CircleIntroducionEditActivity.class)
                .putExtra("type", type).putExtra(key, value).putExtra("category_id", 201);
        return Robolectric.buildActivity(CircleIntroducionEditActivity.class, it).setup().get();
    }

    @Test
    public void descriptionIsCountedCappedAndSaved() throws Exception {
        signIn(1, "tok-1");
        CircleIntroducionEditActivity activity = startText(CircleIntroducionEditActivity.TYPE_EDIT, "des", "旧简介");
        assertEquals("修改简介", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        // The counter shows the length out of 50 for a description: 3 characters at first, 4 after
        // the new text.
        assertEquals("3/50", ((TextView) activity.findViewById(R.id.count)).getText().toString());
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText("新的简介");
        assertEquals("4/50", ((TextView) activity.findViewById(R.id.count)).getText().toString());
        tap(activity.findViewById(R.id.right_text));
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新的简介", row("circles", 11).getString("des"));
    }

    @Test
    public void nameIsLimitedToFiveAndANonOwnerCannotSaveIt() throws Exception {
        signIn(3, "tok-3");
        CircleIntroducionEditActivity activity = startText(CircleIntroducionEditActivity.TYPE_NAME, "name", "摄影圈");
        assertEquals("3/5", ((TextView) activity.findViewById(R.id.count_name)).getText().toString());
        EditText edit = activity.findViewById(R.id.edit);
        // Seven characters are typed but the field keeps only five, the limit the 3/5 counter
        // shows.
        edit.setText("一二三四五六七");
        assertEquals("一二三四五", edit.getText().toString());
        tap(activity.findViewById(R.id.right_text));
        await(() -> "修改失败".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals("摄影圈", row("circles", 11).getString("name"));
    }
}
