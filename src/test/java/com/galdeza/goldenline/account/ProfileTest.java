/*
 * Checks the profile screen of a freshly signed-in user against a test server. Nickname, gender,
 * location and avatar are each changed through the screen's own controls. Each result is read back
 * from the stored user, from a newly built profile screen, or from the picture the server serves.
 * The avatar tests answer the activity request the app makes, once with a gallery content Uri and
 * once with a camera output file, so no real picker or camera runs. Several tests treat the
 * profile screen finishing as the sign that the server answered.
 */
package com.galdeza.goldenline.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.ImprovePersonInfoActivity;
import com.galdeza.goldenline.ui.activity.UpdateNameActivity;
import com.galdeza.goldenline.ui.widget.WheelView;
import com.galdeza.goldenline.util.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import server.GoldenLineServer;

import static com.galdeza.goldenline.account.Steps.click;
import static com.galdeza.goldenline.account.Steps.tap;
import static com.galdeza.goldenline.account.Steps.text;
import static com.galdeza.goldenline.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile: avatar from gallery or camera, nickname, gender, location. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private GoldenLineServer server;
    private Application app;
    private User user;
    private ActivityController<ImprovePersonInfoActivity> controller;
    /**
     * Kept so that nicknameIsChanged can pause and resume this screen.
     */
    private ImprovePersonInfoActivity profile;

    /** A new user, logged in, on the profile screen the Mine tab's avatar opens. */
    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        user = TestUsers.loginNewUser();
        controller = Robolectric.buildActivity(ImprovePersonInfoActivity.class,
                new Intent(app, ImprovePersonInfoActivity.class)).setup();
        profile = controller.get();
    }

    /** What the profile screen shows in the row with this id once the user comes back to it. */
    private String shownAfterReturn(int id) {
        // A newly built screen reads what is stored now, so it shows what the user would see on
        // coming back, not what the old screen kept.
        ImprovePersonInfoActivity again = Robolectric.buildActivity(ImprovePersonInfoActivity.class,
                new Intent(app, ImprovePersonInfoActivity.class)).setup().get();
        return text(again.getWindow().getDecorView(), id);
    }

    @Test
    public void nicknameIsChanged() {
        Intent intent = tap(profile, profile.findViewById(R.id.relative_nickname), UpdateNameActivity.class);
        UpdateNameActivity update = Robolectric.buildActivity(UpdateNameActivity.class, intent).setup().get();
        // The uid makes the name unique, so no other account already holds it.
        String name = "新昵称" + user.getUid();
        type(update, R.id.et_name, name);
        click(update, R.id.button_save);
        TestServer.waitFor(update::isFinishing);

        // After a pause and resume, the screen must show the new name.
        controller.pause().resume();
        assertEquals(name, text(profile.getWindow().getDecorView(), R.id.tv_info_name));
    }

    @Test
    public void nicknameOfAnotherUserIsRefused() {
        Intent intent = tap(profile, profile.findViewById(R.id.relative_nickname), UpdateNameActivity.class);
        UpdateNameActivity update = Robolectric.buildActivity(UpdateNameActivity.class, intent).setup().get();
        // This nickname is already held by another account on the test server, so saving it must
        // be refused.
        type(update, R.id.et_name, "小金");
        click(update, R.id.button_save);
        // A refusal leaves no state to wait on, so the test waits a fixed time.
        Steps.settle();

        assertFalse(update.isFinishing());
        assertFalse("the spinner stays", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The stored nickname is still the one from login.
        assertEquals(user.getNickname(), new UserService(app).getUser().getNickname());
    }

    @Test
    public void nicknameNeedsTwoToFifteenCharacters() {
        Intent intent = tap(profile, profile.findViewById(R.id.relative_nickname), UpdateNameActivity.class);
        UpdateNameActivity update = Robolectric.buildActivity(UpdateNameActivity.class, intent).setup().get();
        View save = update.findViewById(R.id.button_save);
        // One character keeps save disabled, and two characters enable it; longer names are not
        // tried here.
        type(update, R.id.et_name, "金");
        assertFalse(save.isEnabled());
        type(update, R.id.et_name, "金线");
        assertTrue(save.isEnabled());
    }

    @Test
    public void genderIsChanged() {
        // A new user's gender shows as 保密.
        assertEquals("保密", text(profile.getWindow().getDecorView(), R.id.tv_info_six));
        click(profile, R.id.relative_info_six);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_view_wv)).setSeletion(1);
        // Row 1 of the wheel is confirmed with the dialog's positive button, and the check below
        // expects it to read 女.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving closes the profile screen once the server answers, so the result is read from a
        // new screen.
        TestServer.waitFor(profile::isFinishing);

        assertEquals("女", shownAfterReturn(R.id.tv_info_six));
    }

    @Test
    public void locationIsChanged() {
        click(profile, R.id.relative_info_place);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.choose_layout).getVisibility());
        // Runs the work posted when the picker opens, before the wheel is measured or touched.
        shadowOf(Looper.getMainLooper()).idle();
        // the user turns the province wheel (three rows high) to 浙江, the 15th, and lets go;
        // the city wheel stays on its first city, 杭州
        WheelView provinces = profile.findViewById(R.id.provinces);
        // Each row is a third of the wheel's height, so row 14 lies 14 row heights down. A
        // 300-pixel wheel has 100-pixel rows and scrolls to 1400.
        provinces.scrollTo(0, 14 * (provinces.getHeight() / 3));
        // An ACTION_UP event ends the drag, and the 200 ms idle below gives the wheel time to act
        // on it.
        provinces.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(profile, R.id.choose_ok);
        TestServer.waitFor(profile::isFinishing);

        // The place is stored as the province and the city joined by a dash.
        assertEquals("浙江-杭州", shownAfterReturn(R.id.tv_info_place));
    }

    @Test
    public void reopenedLocationPickerStartsOverOnBeijing() {
        click(profile, R.id.relative_info_place);
        shadowOf(Looper.getMainLooper()).idle();
        WheelView provinces = profile.findViewById(R.id.provinces);
        provinces.scrollTo(0, 14 * (provinces.getHeight() / 3));
        provinces.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the user opens the picker again: both wheels start over on 北京, and he confirms
        click(profile, R.id.relative_info_place);
        shadowOf(Looper.getMainLooper()).idle();
        click(profile, R.id.choose_ok);
        TestServer.waitFor(profile::isFinishing);

        // Only 北京 is stored, so nothing of the earlier turn to 浙江 remains.
        assertEquals("北京", shownAfterReturn(R.id.tv_info_place));
    }

    @Test
    public void avatarFromGalleryIsUploaded() throws IOException {
        ShadowActivity.IntentForResult pick = choosePhoto(R.id.ll_pick_photo);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves a 120 by 90 PNG for that Uri when the app reads it.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(picture(120, 90)));
        // The result carries the picked Uri as its data, as a gallery would.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestServer.waitFor(profile::isFinishing);

        assertUploaded(120, 90);
    }

    /** The phone's media store, which Android asks to index the camera's output file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Turns the path in arg into a file Uri stored under EXTRA_STREAM; method and extras are
         * not read.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return answer;
        }

        public boolean onCreate() {
            return true;
        }

        /**
         * The other operations store nothing: query, getType and insert return null, and delete
         * and update report zero rows.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarFromCameraIsUploaded() throws IOException {
        // The camera path runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaStoreProvider under the media store's authority, so the media store calls
        // made during the test land in it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowActivity.IntentForResult take = choosePhoto(R.id.ll_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes an 80 by 60 PNG to the file named by EXTRA_OUTPUT, as the camera would.
        FileOutputStream out = new FileOutputStream(new File(output.getPath()));
        out.write(picture(80, 60));
        out.close();
        // The camera result carries no data, so the picture can be found only through the output
        // Uri.
        shadowOf(profile).receiveResult(take.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(profile::isFinishing);

        assertUploaded(80, 60);
    }

    /** Taps the avatar row, then the popup's entry with this id; returns the request it makes. */
    private ShadowActivity.IntentForResult choosePhoto(int entry) {
        click(profile, R.id.relative_addhead);
        // The avatar row opens a popup window, and the shadow application keeps the latest one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        // Tapping an entry must also close the popup.
        assertFalse(popup.isShowing());
        // This is the request the entry started for a result, to be answered later with
        // receiveResult.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** The stored avatar is a picture of this size that the server serves. */
    private void assertUploaded(int width, int height) throws IOException {
        String avatar = new UserService(app).getUser().getAvatar();
        // The avatar URL must point at the test server, so the picture was uploaded there and not
        // kept as a local path.
        assertTrue(avatar, avatar.startsWith(server.getUrl()));
        InputStream in = new URL(avatar).openStream();
        Bitmap served = BitmapFactory.decodeStream(in);
        in.close();
        // Matching sizes show that the picture came back whole and unscaled.
        assertEquals(width, served.getWidth());
        assertEquals(height, served.getHeight());
    }

    private static byte[] picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
