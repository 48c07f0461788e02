/*
 * Adds a programme and then a topic through FavoriteUtil, and opens FavoriteActivity, whose list
 * counts three entries. Since the newest comes first, position 1 is the topic and position 2 the
 * programme. Tapping each checks the intent it starts; then edit mode, select all and delete empty
 * the favourites DAO and show the empty text.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.FavoriteActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.FavoriteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C5: favourites listed newest first, opened (a topic on its page, a programme in the player), and deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void favouritesOpenAndAreDeletedInEditMode() {
        FavoriteUtil.addFavorite(RuntimeEnvironment.getApplication(), new Program("d301", "m301", "茶馆 第一幕", "program"));
        FavoriteUtil.addFavorite(RuntimeEnvironment.getApplication(), new Program("t3", "", "曹禺剧作", "topic"));
        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(3, list.getCount());
        // The topic t3 was added last, so it is at position 1, and its intent carries its id.
        list.performItemClick(null, 1, 1);
        assertEquals("t3", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        // The programme, added first, is at position 2 and starts DetailProgramActivity with its
        // media id.
        list.performItemClick(null, 2, 2);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailProgramActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("m301", player.getStringExtra("mediaId"));

        click(screen, R.id.delete_edit);
        click(screen, R.id.select_all);
        // Select all marks both favourites, so the delete label counts 2.
        assertEquals("删除(2)", ((TextView) screen.findViewById(R.id.delete)).getText().toString());
        click(screen, R.id.delete);
        // Both records are gone from the DAO, and the screen shows its empty text.
        assertEquals(0, GreenDaoHelper.getInstance(screen).getFavoriteDao().count());
        assertEquals("您还没有收藏!", ((TextView) screen.findViewById(R.id.empty)).getText().toString());
    }
}
