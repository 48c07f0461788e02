package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.Intent;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowActivity;
import com.galdeza.goldenline.ui.activity.LiveShowVipActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;

/**
 * Opens the right screen for a live show, by the same rules as the push receiver: the player only
 * when the show is on (liveShowState 1) and the user has ordered it (isOrdered 1), otherwise the
 * show's booking page. contentType 1 (paid) uses the VIP screens.
 */
public class LiveShowUtil {

    public static void startLiveShow(Context context, LiveShowBean liveShow) {
        context.startActivity(createIntent(context, liveShow));
    }

    static Intent createIntent(Context context, LiveShowBean liveShow) {
        boolean playing = liveShow.getLiveState() == 1 && liveShow.getIsOrdered() == 1;
        Intent intent;
        if (liveShow.getContentType() == 1) {
            //付费直播
            if (playing) {
                intent = new Intent(context, LiveShowVipActivity.class);
            } else {
                intent = new Intent(context, SubscribeShowVipActivity.class);
                intent.putExtra("isLiving", liveShow.getLiveState());
            }
        } else {
            //免费直播
            intent = new Intent(context, playing ? LiveShowActivity.class : SubscribeShowActivity.class);
        }
        intent.putExtra("data", liveShow);
        return intent;
    }
}
