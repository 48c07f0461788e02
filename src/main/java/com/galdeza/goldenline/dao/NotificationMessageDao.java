/*
 * Maps NotificationMessage to the NOTIFICATION_MESSAGE table through greenDAO Property
 * descriptors, each giving ordinal, Java type, field name, key flag and column name. The
 * constructor passes the config and entity class on to EntityDao. createTable hands the ten
 * columns to the inherited createTable in ordinal order.
 */
package com.galdeza.goldenline.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The pushed-message inbox table.
 */
public class NotificationMessageDao extends EntityDao<NotificationMessage, Long> {
    public static final String TABLENAME = "NOTIFICATION_MESSAGE";

    public static class Properties {
        /**
         * The only property with the key flag set: id is the primary key, in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property MediaId = new Property(2, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Img = new Property(7, String.class, "img", false, "IMG");
        public final static Property CreateDate = new Property(8, java.util.Date.class, "createDate", false, "CREATE_DATE");
        /**
         * Boolean column; the entity's getter reads a null stored here as not opened.
         */
        public final static Property IsVisited = new Property(9, Boolean.class, "isVisited", false, "IS_VISITED");
    }

    public NotificationMessageDao(DaoConfig config) {
        super(config, NotificationMessage.class);
    }

    /**
     * Package-private, so only code in this package can call it; the array runs from ordinal 0 to
     * 9, matching Properties.
     */
    static void createTable(SQLiteDatabase db) {
        createTable(db, TABLENAME, new Property[]{Properties.Id, Properties.DocId, Properties.MediaId,
                Properties.Title, Properties.Content, Properties.Type, Properties.Url, Properties.Img,
                Properties.CreateDate, Properties.IsVisited});
    }
}
