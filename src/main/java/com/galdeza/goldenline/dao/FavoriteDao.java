/*
 * Binds Favorite to the FAVORITE table. EntityDao does all reading and writing; this class
 * supplies only the entity class, the table name and the column list.
 */
package com.galdeza.goldenline.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The favourites table.
 */
public class FavoriteDao extends EntityDao<Favorite, String> {
    public static final String TABLENAME = "FAVORITE";

    public static class Properties {
        /**
         * Ordinals 0 to 5 and the names must match Favorite's field names and the column order. Id
         * is the String primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MediaId = new Property(1, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
    }

    public FavoriteDao(DaoConfig config) {
        super(config, Favorite.class);
    }

    static void createTable(SQLiteDatabase db) {
        // The properties are passed in ordinal order, so the columns are created in the order
        // EntityDao reads and binds them.
        createTable(db, TABLENAME, new Property[]{Properties.Id, Properties.MediaId, Properties.Title,
                Properties.Img, Properties.Desc, Properties.Type});
    }
}
