/*
 * Signs in user 9001, opens the favourites screen and waits until its `rv` list has an adapter
 * with at least one row. It then checks that the first row's title is the store's favourite for
 * that user.
 */
package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.MyCollectActivity;
import com.galdeza.goldenline.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** D5: the signed-in user's favourite videos are listed from the server. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void listsTheFavourites() {
        TestServer.start();
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\",\"user_title\":\"戏迷小王\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class);
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) collect.findViewById(R.id.rv);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter stays null until the list is filled, so it is checked before
                // counting. Any count of one or more passes, and only row 0 is read.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= 1;
            }
        });
        // the store's favourite of this user, v2
        assertEquals("霸王别姬", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
