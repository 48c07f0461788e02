/*
 * Maps LiveAlert reminders to the LIVE_ALERT table through greenDAO Property descriptors.
 * Properties lists each column with its ordinal, Java type, field name, key flag and column name.
 * The constructor hands the config and entity class to EntityDao, and createTable passes the
 * columns in ordinal order.
 */
package com.galdeza.goldenline.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The live reminders table.
 */
public class LiveAlertDao extends EntityDao<LiveAlert, Long> {
    public static final String TABLENAME = "LIVE_ALERT";

    public static class Properties {
        /**
         * Ordinal 0 with the key flag true makes id the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property MediaId = new Property(2, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        /**
         * The field name alert_time is kept as it stands; its column is ALERT_TIME, typed
         * java.util.Date.
         */
        public final static Property Alert_time = new Property(6, java.util.Date.class, "alert_time", false, "ALERT_TIME");
    }

    public LiveAlertDao(DaoConfig config) {
        super(config, LiveAlert.class);
    }

    /**
     * The array follows ordinals 0 to 6, the same order as Properties.
     */
    static void createTable(SQLiteDatabase db) {
        createTable(db, TABLENAME, new Property[]{Properties.Id, Properties.DocId, Properties.MediaId,
                Properties.Title, Properties.Name, Properties.Date, Properties.Alert_time});
    }
}
