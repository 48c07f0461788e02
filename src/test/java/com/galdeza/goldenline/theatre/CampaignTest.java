/*
 * Robolectric tests cover the campaign list, a campaign's page with its shows, playing a show, and
 * voting, and provide the helpers that CampaignRulesTest reuses. Screens are opened from a bare
 * host activity through their static start methods, and next builds the screen from the intent
 * that was started. row polls until the RecyclerView has a holder at a position. campaign opens
 * campaign 1 and waits for its title, so rows exist before they are read. votes reads a row's
 * count text, which has the form "N 票".
 */
package com.galdeza.goldenline.theatre;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.ui.activity.ActiveActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.ui.activity.act.model.ActWebActivity;
import com.galdeza.goldenline.ui.widget.PromptDialog;
import com.galdeza.libs.video.video.VideoView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.galdeza.goldenline.theatre.Screens.host;
import static com.galdeza.goldenline.theatre.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of campaigns, a campaign's page with its shows, watching one, and voting for it. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Row position of the list (0 is the header), once laid out. */
    static View row(RecyclerView list, int position) {
        // The holder stays null until the data has arrived and the list is laid out, so the lookup
        // is repeated once it is no longer null.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The campaign page of campaign 1, with its shows loaded. */
    static ActActivity campaign() {
        Activity host = host();
        ActActivity.start(host, "1");
        ActActivity page = next(host, ActActivity.class);
        // The title appears only once the campaign's data has loaded, which makes it the sign that
        // the shows are ready.
        Screens.waitForText(page, R.id.act_title_text, "春季戏剧节");
        return page;
    }

    static String votes(ActActivity page, int position) {
        return ((TextView) row((RecyclerView) page.findViewById(R.id.list), position).findViewById(R.id.vote_num))
                .getText().toString();
    }

    @Test
    public void campaignListShowsRunningCampaignAndOpensItsPage() {
        Activity host = host();
        ActiveActivity.start(host);
        ActiveActivity list = next(host, ActiveActivity.class);
        View item = row((RecyclerView) list.findViewById(R.id.list), 0);
        assertEquals("春季戏剧节", ((TextView) item.findViewById(R.id.tv_active_title)).getText().toString());
        // The campaign's running state is checked through the resource id its status image was
        // created from.
        assertEquals(R.mipmap.active_in_active,
                shadowOf(((android.widget.ImageView) item.findViewById(R.id.ima_isactvie)).getDrawable()).getCreatedFromResId());

        item.findViewById(R.id.ll_active_item).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Tapping an item opens the generic WebViewActivity, with the campaign's page under "url"
        // in the bundle extra of the same name.
        assertEquals("http://app.example/html/act/1.html", web.getBundleExtra("url").getString("url"));
    }

    @Test
    public void watchAShowOfTheCampaign() {
        // Registers this live stream with ShadowMediaPlayer as lasting 120000 ms with no
        // preparation delay, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("rtmp://live.example/app/live101"),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        ActActivity page = campaign();
        // row 1 is 雷雨, on air now: its channel plays live
        row((RecyclerView) page.findViewById(R.id.list), 1).findViewById(R.id.play_preview).performClick();
        final VideoView video = (VideoView) page.findViewById(R.id.videoView);
        // Waits for playback, since it starts only after the player has prepared the stream.
        TestServer.waitFor(() -> video.isPlaying());
        assertEquals("rtmp://live.example/app/live101", video.getDataSource());
        assertEquals(View.VISIBLE, page.findViewById(R.id.playerLayout).getVisibility());
    }

    @Test
    public void voteForAShowCountsAndDescriptionOpens() {
        TestUsers.loginNewUser();
        ActActivity page = campaign();
        // row 1 is the campaign's first show, 雷雨 of 城南剧社
        View show = row((RecyclerView) page.findViewById(R.id.list), 1);
        assertEquals("雷雨", ((TextView) show.findViewById(R.id.act_item_title)).getText().toString());
        // The count before voting, used to compute the expected count afterwards.
        String before = votes(page, 1);

        show.findViewById(R.id.btn_vote).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("投票成功", ((TextView) prompt.findViewById(R.id.act_vote_result)).getText().toString());
        // Parses the number ahead of the space and waits for it plus one; for example, "12 票"
        // becomes "13 票", because the list updates after the answer arrives.
        TestServer.waitFor(() -> votes(page, 1).equals((Integer.parseInt(before.split(" ")[0]) + 1) + " 票"));

        page.findViewById(R.id.btn_act_detial).performClick();
        // The description button opens ActWebActivity, which loads the same page as the campaign
        // list's link.
        ActWebActivity description = next(page, ActWebActivity.class);
        assertEquals("http://app.example/html/act/1.html",
                shadowOf((WebView) description.findViewById(R.id.act_web_view)).getLastLoadedUrl());
    }
}
