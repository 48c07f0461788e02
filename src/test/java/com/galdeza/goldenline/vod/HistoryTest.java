/*
 * Checks the watch history screen reached from the Mine page. A video counts as watched once its
 * player is opened and left. The list must order videos newest first and show each only once.
 * Checkboxes and the bottom delete button remove entries. Only the titles shown are checked, so
 * persistence is tested by leaving the screen and opening it again.
 */
package com.galdeza.goldenline.vod;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galdeza.goldenline.vod.VodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The watch history kept on the phone, deleting the selected entries, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends VodScreens {

    /** Watches a video: opens its player and leaves it again. */
    static void watch(VideoDemandBean video) {
        // Nothing happens between open and leave, so opening the player alone is what records the
        // video.
        leave(open(video));
    }

    @Test
    public void watchedVideosAreListedNewestFirstAndTheSelectedOneIsDeleted() {
        VideoDemandBean first = feedVideo(0);
        VideoDemandBean second = feedVideo(1);
        watch(first);
        watch(second);

        // the history needs no login
        Activity list = fromMine(R.id.tv_button_minehistory);
        assertTrue(list instanceof HistoryActivity);
        // second was watched last, so it is listed first.
        waitForTitles(list, second.getVdShowTitle(), first.getVdShowTitle());

        click(list.findViewById(R.id.delete));
        ((CheckBox) item(list, 1).findViewById(R.id.checkBox)).setChecked(true);
        // Row 1 is first, the older entry, so only second remains.
        click(list.findViewById(R.id.bottomDelete));
        waitForTitles(list, second.getVdShowTitle());

        // the deletion is kept
        leave(list);
        // A history screen opened afresh still lacks first, so the deletion reached storage, not
        // only the list on screen.
        waitForTitles(fromMine(R.id.tv_button_minehistory), second.getVdShowTitle());
    }

    @Test
    public void watchingAgainMovesAVideoToTheTopOnce() {
        VideoDemandBean first = feedVideo(0);
        VideoDemandBean second = feedVideo(1);
        watch(first);
        watch(second);
        // Watching first again must move it to the top without adding a row: two titles are
        // expected, not three.
        watch(first);
        waitForTitles(fromMine(R.id.tv_button_minehistory), first.getVdShowTitle(), second.getVdShowTitle());
    }

    @Test
    public void anEntryPlaysAgainAndTheListFollowsOnReturn() {
        VideoDemandBean first = feedVideo(0);
        VideoDemandBean second = feedVideo(1);
        watch(first);
        watch(second);
        Activity list = fromMine(R.id.tv_button_minehistory);
        waitForTitles(list, second.getVdShowTitle(), first.getVdShowTitle());

        // Row 1 is first; playing it counts as watching it again.
        click(item(list, 1));
        cover(list);
        DianBoPlayerActivity player = next(list, DianBoPlayerActivity.class);
        VideoDemandBean played = player.getIntent().getParcelableExtra("data");
        // The video handed to the player is matched by its id.
        assertEquals(first.getVdId(), played.getVdId());
        leave(player);
        uncover(list);
        // Back on the list, first has moved to the top because it was just played.
        waitForTitles(list, first.getVdShowTitle(), second.getVdShowTitle());
    }

    @Test
    public void anEmptiedHistorySaysSo() {
        watch(feedVideo(0));
        Activity list = fromMine(R.id.tv_button_minehistory);
        click(list.findViewById(R.id.delete));
        click(list.findViewById(R.id.allSelect));
        click(list.findViewById(R.id.bottomDelete));
        waitForTitles(list);
        TextView error = (TextView) list.findViewById(R.id.errorText);
        // The error text is checked at once once the list is empty, with no polling.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(list.getString(R.string.data_null), error.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.delete).getVisibility());
    }
}
