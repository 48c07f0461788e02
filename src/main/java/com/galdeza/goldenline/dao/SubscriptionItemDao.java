/*
 * Maps SubscriptionItem to the SUBSCRIPTION_ITEM table with a String key. The four greenDAO
 * properties describe the columns, and createTable passes them in ordinal order.
 */
package com.galdeza.goldenline.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The channel tabs table: the user's choice and order of channels.
 */
public class SubscriptionItemDao extends EntityDao<SubscriptionItem, String> {
    public static final String TABLENAME = "SUBSCRIPTION_ITEM";

    public static class Properties {
        /**
         * Unlike the other tables here, the key is the channel's String id, stored in column ID
         * rather than a Long in _id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Selected = new Property(2, Boolean.class, "selected", false, "SELECTED");
        /**
         * The column is ORDER_NO rather than ORDER, which is an SQL reserved word.
         */
        public final static Property Order = new Property(3, Integer.class, "order", false, "ORDER_NO");
    }

    public SubscriptionItemDao(DaoConfig config) {
        super(config, SubscriptionItem.class);
    }

    static void createTable(SQLiteDatabase db) {
        createTable(db, TABLENAME, new Property[]{Properties.Id, Properties.Name, Properties.Selected,
                Properties.Order});
    }
}
