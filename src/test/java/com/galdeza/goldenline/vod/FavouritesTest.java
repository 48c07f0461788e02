/*
 * Exercises the favourites screen reached from the Mine page against the test server. Videos are
 * collected through the player's favourite button, then the list is opened. The delete button,
 * checkboxes and bottom delete button remove entries, and the server's favourite state is checked
 * after each step. Every test logs in a new user first, so the list starts with only what that
 * test collects.
 */
package com.galdeza.goldenline.vod;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.CollectActivity;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.vod.VodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites list, deleting the selected ones, and the rules around it. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends VodScreens {

    /** Collects a video the way a user does: its player's favourite button. */
    static void collect(final User user, final VideoDemandBean video) {
        DianBoPlayerActivity player = open(video);
        click(player.findViewById(R.id.favorite));
        // Waiting until the server records the favourite ensures a list opened afterwards already
        // contains it.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return isFavourite(user.getUid(), video.getVdUUID());
            }
        });
        leave(player);
    }

    @Test
    public void favouritesAreListedAndTheSelectedOneIsDeleted() {
        User user = TestUsers.loginNewUser();
        VideoDemandBean first = feedVideo(0);
        VideoDemandBean second = feedVideo(1);
        collect(user, first);
        collect(user, second);

        // The collect button on the Mine page must lead to CollectActivity.
        Activity list = fromMine(R.id.tv_button_minecollect);
        assertTrue(list instanceof CollectActivity);
        // the last collected comes first
        waitForTitles(list, second.getVdShowTitle(), first.getVdShowTitle());

        // The delete button enters edit mode, which makes the row checkboxes usable.
        click(list.findViewById(R.id.delete));
        ((CheckBox) item(list, 0).findViewById(R.id.checkBox)).setChecked(true);
        // With one row checked, the bottom button's label carries the count 1.
        assertEquals("删除(1)", ((TextView) list.findViewById(R.id.bottomDelete)).getText().toString());
        click(list.findViewById(R.id.bottomDelete));

        // Row 0 was second, since the newest comes first, so only first remains.
        waitForTitles(list, first.getVdShowTitle());
        assertFalse(isFavourite(user.getUid(), second.getVdUUID()));
        assertTrue(isFavourite(user.getUid(), first.getVdUUID()));
    }

    @Test
    public void deletingNeedsASelectionAndAnEmptiedListSaysSo() {
        User user = TestUsers.loginNewUser();
        VideoDemandBean video = feedVideo(0);
        collect(user, video);
        Activity list = fromMine(R.id.tv_button_minecollect);
        waitForTitles(list, video.getVdShowTitle());

        // Deleting with nothing checked must only raise the toast and leave the favourite on the
        // server.
        click(list.findViewById(R.id.delete));
        click(list.findViewById(R.id.bottomDelete));
        waitForToast("请选择要删除的条目");
        assertTrue(isFavourite(user.getUid(), video.getVdUUID()));

        // allSelect checks every row, so the next delete empties the list.
        click(list.findViewById(R.id.allSelect));
        click(list.findViewById(R.id.bottomDelete));
        // Called with no titles, waitForTitles waits for an empty list.
        waitForTitles(list);
        assertFalse(isFavourite(user.getUid(), video.getVdUUID()));
        // the list is loaded again and comes back empty
        final TextView error = (TextView) list.findViewById(R.id.errorText);
        // The error text appears only once the reloaded list's answer arrives, hence the polling.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(list.getString(R.string.data_null), error.getText().toString());
        // With nothing left to delete, the delete and bottom delete buttons are hidden.
        assertEquals(View.GONE, list.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.bottomDelete).getVisibility());
    }

    @Test
    public void aVideoCollectedInThePlayerJoinsTheOpenList() {
        TestUsers.loginNewUser();
        final Activity list = fromMine(R.id.tv_button_minecollect);
        // the list's first, empty answer is in before the player collects
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewById(R.id.errorText).getVisibility() == View.VISIBLE;
            }
        });
        VideoDemandBean video = feedVideo(2);
        // The player is opened over the already open list and never left, so the list must take in
        // the new favourite without being opened again.
        click(open(video).findViewById(R.id.favorite));
        waitForToast("收藏成功");
        waitForTitles(list, video.getVdShowTitle());
    }

    @Test
    public void tappingAFavouritePlaysItButNotWhileEditing() {
        User user = TestUsers.loginNewUser();
        VideoDemandBean video = feedVideo(0);
        collect(user, video);
        Activity list = fromMine(R.id.tv_button_minecollect);
        waitForTitles(list, video.getVdShowTitle());

        click(list.findViewById(R.id.delete));
        // In edit mode a tap on a row must start nothing.
        click(item(list, 0));
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // cancel leaves edit mode, so the same tap now opens the player.
        click(list.findViewById(R.id.cancel));
        click(item(list, 0));
        DianBoPlayerActivity player = next(list, DianBoPlayerActivity.class);
        // The player receives the video as a Parcelable under "data"; the two are compared by
        // UUID.
        VideoDemandBean played = player.getIntent().getParcelableExtra("data");
        assertEquals(video.getVdUUID(), played.getVdUUID());
    }
}
