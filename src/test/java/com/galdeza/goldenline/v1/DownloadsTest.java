/*
 * Downloads a paid and a free programme from the player while signed out, waits for the free one's
 * file, adds an empty partial file, and then checks the offline list. Only the finished file is
 * listed; a tap on it plays it in DetailProgramActivity with the pay order hidden; in edit mode
 * the checked row is deleted along with its file. The helper download opens the player and taps
 * its download control once the programme has loaded.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.DownloadActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.download.DownloadHelper;
import com.galdeza.goldenline.video.vitamio.CNMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * C5: the offline cache lists downloaded and downloading videos; checked ones are deleted. A paid
 * programme is not downloaded for a user who didn't buy it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void downloadedVideosAreListedPlayedAndDeleted() throws IOException {
        TestServer.start();
        // Files are checked in the folder DownloadHelper reports for the app.
        File dir = DownloadHelper.getDownloadDir(RuntimeEnvironment.getApplication());
        // signed out, the player's download of the paid programme saves nothing; the free one's saves its file
        download("d303", "m303");
        download("p31", "m31");
        // The free programme's file; its length grows past 0 once the download has written data.
        final File done = new File(dir, "雷雨.mp4");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done.length() > 0;
            }
        });
        // The paid programme's file must not exist.
        assertFalse(new File(dir, "雷雨（会员）.mp4").exists());
        // An empty file with the PART suffix looks like an unfinished download, which the finished
        // list should leave out, so the count below is 1.
        new FileOutputStream(new File(dir, "日出.mp4" + DownloadHelper.PART)).close();

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.download_viewpager);
        // Page 0 of the pager holds the finished downloads.
        View page = pager.getChildAt(0);
        ListView list = (ListView) page.findViewById(R.id.list);
        // Layout makes the ListView create its row views for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getCount());
        assertEquals("雷雨.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // a tapped one plays its file
        list.performItemClick(null, 0, 0);
        // ShadowMediaPlayer plays only sources it has info for; this gives the file a 600000 ms
        // duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(done.getPath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Opens the intent the tap started, so the player gets exactly what the list sent.
        DetailProgramActivity local = Robolectric.buildActivity(DetailProgramActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        final CNMediaPlayer video = (CNMediaPlayer) local.findViewById(R.id.media_player);
        final TextView order = (TextView) local.findViewById(R.id.pay_order_title);
        // Play state and order title both come after loading, so both are waited for.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return video.videoView.isPlaying() && order.getText().length() > 0;
            }
        });
        // The pay order panel is hidden when playing the local file.
        assertEquals(View.GONE, local.findViewById(R.id.pay_order).getVisibility());

        // Edit mode is switched on first so the rows offer a checkbox.
        click(screen, R.id.delete_edit);
        // Laid out again so the rows reflect edit mode before the checkbox is looked up.
        list.layout(0, 0, 1000, 2000);
        ((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.check)).setChecked(true);
        page.findViewById(R.id.delete).performClick();
        // Deleting removes the file from disk and the row from the list.
        assertFalse(done.exists());
        assertEquals(0, list.getCount());
    }

    /** Opens the programme in the player and taps its 下载 once the programme has loaded. */
    private static void download(String id, String mediaId) {
        // The player opens from the programme id and the media id.
        Intent programme = new Intent(RuntimeEnvironment.getApplication(), DetailProgramActivity.class)
                .putExtra("id", id).putExtra("mediaId", mediaId);
        final DetailProgramActivity player = Robolectric.buildActivity(DetailProgramActivity.class, programme).setup().get();
        // The description fills in once the programme has loaded; tapping before that could act on
        // an empty programme.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) player.findViewById(R.id.desc)).getText().length() > 0;
            }
        });
        // Full screen is switched on before the download control is tapped.
        click(player, R.id.mini_fullscreen);
        click(player, R.id.media_downlod);
    }
}
