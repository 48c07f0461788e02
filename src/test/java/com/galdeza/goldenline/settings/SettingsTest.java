/*
 * Robolectric tests drive the settings screen through user taps against a local test server
 * started once for the class. They check the cache size readout and clearing, the update check,
 * and the download and install of a newer build, as well as logout, the about page and the build
 * info shown from the title. The update flow runs through three steps: a dialog, then a
 * DownloadManager request whose id is kept in shared preferences under "update_apk_download_id",
 * then the broadcast for a finished download, which must lead to an installer intent. A test that
 * releases another version depends on the @After method to put the server back to this build's own
 * version.
 */
package com.galdeza.goldenline.settings;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.galdeza.goldenline.AppBuildConfig;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.ui.activity.AboutUsWebActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.SettingActivity;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.SharedPreferencesHelper;
import com.galdeza.goldenline.util.UserService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, its update check and the install of the update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * MIME type that the installer intent must carry for an Android package archive.
     */
    private static final String APK = "application/vnd.android.package-archive";
    private static GoldenLineServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @After
    public void backToReleasedVersion() {
        // Releases this build's own code and name again, so the next test's update check finds
        // nothing newer. Without this, the VERSION_CODE + 1 release from
        // newVersionIsDownloadedAndInstalled would reach currentVersionIsReportedUpToDate.
        server.releaseVersion(AppBuildConfig.VERSION_CODE, AppBuildConfig.VERSION_NAME, "当前版本",
                "http://app.example/apk/goldenline-" + AppBuildConfig.VERSION_NAME + ".apk");
    }

    private static SettingActivity settings() {
        // Opens settings the way another screen of the app would. SettingActivity.start runs on a
        // bare host activity, and the intent it starts is then used to build the settings screen.
        return Screens.open(SettingActivity.class, Screens.startedBy(SettingActivity::start));
    }

    private static String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsFromMineTabShowAndClearTheCache() throws IOException {
        // The file sits in a subfolder of the cache dir, so the expected readout and its removal
        // show that nested files are counted and cleared.
        File page = new File(app.getCacheDir(), "web/page.html");
        page.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(page);
        // Writes 3 * 1024 * 1024 = 3145728 zero bytes, which the test expects the screen to show
        // as "3.00MB".
        out.write(new byte[3 * 1024 * 1024]);
        out.close();

        // Reaches settings the way a user does, through the mine tab's settings button.
        SettingActivity settings = Screens.open(SettingActivity.class, Screens.tap(Screens.mineTab(), R.id.tv_button_minesetting));
        assertEquals("3.00MB", text(settings, R.id.tv_DataCache));

        settings.findViewById(R.id.ll_Clear).performClick();
        assertEquals("0KB", text(settings, R.id.tv_DataCache));
        assertFalse(page.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        String url = "http://app.example/apk/goldenline-3.3.69.apk";
        // Releases a version whose code is one above the build's, so the check should offer 3.3.69
        // with this download URL.
        server.releaseVersion(AppBuildConfig.VERSION_CODE + 1, "3.3.69", "修复了播放卡顿", url);
        // the public Downloads folder lies in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_update).performClick();
        // Waits until the update check's answer has produced a dialog before reading it.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 3.3.69", shadowOf(dialog).getTitle().toString());

        // Accepting the dialog should enqueue a download and store its id in preferences. The test
        // reads that id back to find the request and its URL.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        long id = SharedPreferencesHelper.getInstance(app).getLong("update_apk_download_id");
        assertEquals(url, shadowOf(downloads.getRequest(id)).getUri().toString());

        // the system tells the app that the download is complete
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the stored id of a successful download, which is the case that
        // should start the installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The installer is looked up on the application's shadow, not on the settings screen,
        // since the broadcast reaches the app with no screen involved.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("no installer: DownloadCompleteReceiver must be built and declared for DOWNLOAD_COMPLETE", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // The APK is handed over through the app's file provider, whose authority is the package
        // name plus ".provider", and read permission on its URI must be granted.
        assertEquals(app.getPackageName() + ".provider", install.getData().getAuthority());
        // The saved file is named with an underscore and the version name, unlike the hyphenated
        // name in the server's URL.
        assertTrue(install.getData().getPath().endsWith("/goldenline_3.3.69.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void otherFinishedDownloadsInstallNothing() {
        // Stores 7 as the update's id and then reports id 8 as finished, so the ids do not match
        // and nothing may start.
        SharedPreferencesHelper.getInstance(app).putLong("update_apk_download_id", 7);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // nor does the update's own download when it failed
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // Enqueued directly so that a request exists whose status can be set to failed. With the
        // matching id stored, only the failed status should keep the installer from starting.
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://app.example/apk/goldenline-3.3.69.apk")));
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        SharedPreferencesHelper.getInstance(app).putLong("update_apk_download_id", id);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void currentVersionIsReportedUpToDate() {
        // Nothing is released here, so the server still offers this build's own version.
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_update).performClick();
        TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // An up-to-date answer shows only the toast and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedCheckIsReported() throws IOException {
        SettingActivity settings = settings();
        // Points the app at a free local port where nothing listens, so the check cannot connect.
        // The finally block restores the server address even if waiting fails, so later tests
        // reach the server again.
        System.setProperty("goldenline.server", "http://127.0.0.1:" + FeedbackTest.freePort());
        try {
            settings.findViewById(R.id.ll_update).performClick();
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("goldenline.server", server.getUrl());
        }
        assertEquals("检查更新失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logoutClearsUserAndLoginOpensRegistration() {
        // The user must be logged in first, so the button starts out reading 退出登录.
        TestUsers.loginNewUser();
        SettingActivity settings = settings();
        assertEquals("退出登录", text(settings, R.id.login));

        settings.findViewById(R.id.login).performClick();
        assertEquals("登录", text(settings, R.id.login));
        // After logout, the user reads as logged out with an empty uid, while the
        // "isSubscribeSuccess" preference is still expected to read true.
        assertFalse(new UserService(app).isLoggedIn());
        assertEquals("", new UserService(app).getUser().getUid());
        assertTrue(PrefUtil.getBoolean(app, "isSubscribeSuccess"));

        // Once the user is logged out, the same button opens registration instead.
        Intent next = Screens.tap(settings, R.id.login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutOpensTheAboutPage() throws IOException {
        SettingActivity settings = settings();
        Intent about = Screens.tap(settings, R.id.ll_about);
        assertEquals(AboutUsWebActivity.class.getName(), about.getComponent().getClassName());
        // The page address travels as a bundle extra under "url", and inside that bundle it is
        // keyed "url" again.
        Bundle page = about.getBundleExtra("url");
        AboutUsWebActivity web = Screens.open(AboutUsWebActivity.class, about);
        String loaded = shadowOf((android.webkit.WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        // The web view loads the address as ServiceFactory.resolve maps it onto the test server,
        // while the bundle keeps the app.example address. served then checks that this server
        // answers 200.
        assertEquals(ServiceFactory.resolve(page.getString("url")), loaded);
        assertEquals(200, Screens.served(loaded));
        assertEquals("http://app.example/html/test/aboutus311/aboutus.html", page.getString("url"));
    }

    @Test
    public void fourthTitleTapShowsBuildInfo() {
        SettingActivity settings = settings();
        // Three taps on the title must show nothing. Only the fourth tap shows the toast with the
        // package name, the version "3.3.68(3368)" and the channel.
        for (int i = 0; i < 3; i++) {
            settings.findViewById(R.id.text_middle_title).performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.text_middle_title).performClick();
        String info = ShadowToast.getTextOfLatestToast();
        assertTrue(info, info.contains(app.getPackageName()));
        assertTrue(info, info.contains("3.3.68(3368)"));
        assertTrue(info, info.contains("渠道：" + AppBuildConfig.FLAVOR));
    }
}
