package com.galdeza.goldenline.util;

import android.content.Context;

import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.SubscriptionItem;

/**
 * Keeps the user's choice and order of a channel tab.
 */
public class SubscriptionSaver {
    private final Context context;

    public SubscriptionSaver(Context context) {
        this.context = context;
    }

    public void save(SubscriptionItem item) {
        GreenDaoHelper.getInstance(context).getSubscriptionItemDao().insertOrReplace(item);
    }
}
