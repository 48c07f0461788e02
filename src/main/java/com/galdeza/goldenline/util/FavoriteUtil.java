/*
 * Checks, adds and removes a programme's favourite row through the Favorite DAO, keyed by the
 * programme's doc id in all three calls, so a favourite is found again only through that same id.
 */
package com.galdeza.goldenline.util;

import android.content.Context;

import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.model.Program;

/**
 * The user's favourite programmes, kept by doc id in the V1 database.
 */
public class FavoriteUtil {

    public static boolean isFavorite(Context context, Program program) {
        return GreenDaoHelper.getInstance(context).getFavoriteDao().load(program.getDocID()) != null;
    }

    public static void addFavorite(Context context, Program program) {
        // insertOrReplace lets a repeated add of the same doc id overwrite the stored media id,
        // title, image, description and type instead of failing on the existing key.
        GreenDaoHelper.getInstance(context).getFavoriteDao().insertOrReplace(new Favorite(program.getDocID(),
                program.getMediaId(), program.getTitle(), program.getImg(), program.getDesc(), program.getType()));
    }

    public static void removeFavorite(Context context, Program program) {
        GreenDaoHelper.getInstance(context).getFavoriteDao().deleteByKey(program.getDocID());
    }
}
