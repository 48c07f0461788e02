/*
 * Drives search from the home tab's search icon. It checks the order of the hot words and that a
 * keyword lists matching on-air shows and videos under their headings. It checks that a result row
 * opens the show page, and that tapping a hot word fills the box and searches it. It checks that
 * blank input only raises a toast, and that a word with no match hides both lists. openSearch sets
 * the search field, which type and the checks then use, so it must run first.
 */
package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SearchResultActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search with hot words and keyword results, from the search icon of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by openSearch, and type depends on it.
     */
    private SearchResultActivity search;

    private RecyclerView openSearch() {
        MainActivity main = Screens.openMain();
        main.findViewById(R.id.fr_home_img_search).performClick();
        search = Screens.next(main, SearchResultActivity.class);
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.recycle_hot);
        // The hot words are taken as loaded once this one shows.
        Screens.waitForText(hot, "小红帽");
        return hot;
    }

    private void type(String words) {
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText(words);
        // Sends the keyboard's search action, the same path a user's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordFindsShowsAndVideosWhoseTitlesHoldIt() {
        RecyclerView hot = openSearch();
        assertTrue(Screens.texts(hot).matches("(?s).*雷雨.*相声.*空城计.*小红帽.*"));

        type("雷雨");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycle_Keyword);
        Screens.waitForText(results, "雷雨排练");
        // The hot words are hidden, as INVISIBLE rather than GONE, while results show.
        assertEquals(View.INVISIBLE, hot.getVisibility());
        String shown = Screens.texts(results);
        // the show on air and the video, each under its heading
        assertTrue(shown, shown.matches("(?s)正在上演\n.*雷雨\n.*发现好剧\n雷雨排练\n.*"));
        assertFalse(shown, shown.contains("茶馆") || shown.contains("即将上演"));

        // The row that shows this text is the on-air show, and the next assertions confirm its
        // title.
        Screens.row(results, "三幕话剧").performClick();
        Intent show = Screens.started(search, SubscribeShowActivity.class);
        assertEquals("雷雨", ((LiveShowBean) show.getParcelableExtra("data")).getLiveShowtitle());
    }

    @Test
    public void tappingAHotWordSearchesIt() {
        RecyclerView hot = openSearch();
        Screens.row(hot, "小红帽").performClick();
        assertEquals("小红帽", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycle_Keyword);
        Screens.waitForText(results, "小红帽");
        // Only the coming-shows heading and this show come first.
        assertTrue(Screens.texts(results).startsWith("即将上演\n小红帽\n"));
    }

    @Test
    public void blankWordsAreNotSearched() {
        RecyclerView hot = openSearch();
        // Spaces alone are treated as empty input. The toast is checked at once, with no wait.
        type("   ");
        assertEquals("请输入你要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, hot.getVisibility());
    }

    @Test
    public void wordsFindingNothingShowNoResults() {
        RecyclerView hot = openSearch();
        type("没有这出戏");
        // Waits on the activity's whole content view, because the no-result text is outside both
        // lists.
        Screens.waitForText(search.findViewById(android.R.id.content), "暂无结果");
        assertEquals(View.INVISIBLE, hot.getVisibility());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.recycle_Keyword).getVisibility());
    }
}
