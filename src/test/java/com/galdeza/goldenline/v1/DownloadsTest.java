package com.galdeza.goldenline.v1;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.galdeza.goldenline.DownloadActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.download.DownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** C5: the offline cache lists downloaded and downloading videos; checked ones are deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void downloadedVideosAreListedAndDeleted() throws IOException {
        File dir = DownloadHelper.getDownloadDir(RuntimeEnvironment.getApplication());
        File done = new File(dir, "雷雨.mp4");
        new FileOutputStream(done).close();
        new FileOutputStream(new File(dir, "日出.mp4" + DownloadHelper.PART)).close();

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.download_viewpager);
        View page = pager.getChildAt(0);
        ListView list = (ListView) page.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getCount());
        assertEquals("雷雨.mp4", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        click(screen, R.id.delete_edit);
        list.layout(0, 0, 1000, 2000);
        ((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.check)).setChecked(true);
        page.findViewById(R.id.delete).performClick();
        assertFalse(done.exists());
        assertEquals(0, list.getCount());
    }
}
