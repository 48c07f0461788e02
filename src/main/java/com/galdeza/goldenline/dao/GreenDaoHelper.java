/*
 * Opens one shared SQLite database and builds a DAO for each of its five tables. The first
 * getInstance call creates the helper. Its constructor opens the database, and when the file is
 * new this runs onCreate, so every table exists before the DAOs are built. Later calls return the
 * same helper and the same DAOs.
 */
package com.galdeza.goldenline.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * The V1 local database ("shockwave.db") and its DAOs, one set per process.
 */
public class GreenDaoHelper extends SQLiteOpenHelper {
    private static GreenDaoHelper instance;

    private final FavoriteDao favoriteDao;
    private final HistoryDao historyDao;
    private final NotificationMessageDao notificationMessageDao;
    private final LiveAlertDao liveAlertDao;
    private final SubscriptionItemDao subscriptionItemDao;

    private GreenDaoHelper(Context context) {
        // The application context keeps the process-wide helper from holding on to an activity.
        // The version is fixed at 1.
        super(context.getApplicationContext(), "shockwave.db", null, 1);
        // Opening here rather than on first use means onCreate has already made the tables by the
        // time any DAO is handed out.
        SQLiteDatabase db = getWritableDatabase();
        favoriteDao = new FavoriteDao(new DaoConfig(db, FavoriteDao.class));
        historyDao = new HistoryDao(new DaoConfig(db, HistoryDao.class));
        notificationMessageDao = new NotificationMessageDao(new DaoConfig(db, NotificationMessageDao.class));
        liveAlertDao = new LiveAlertDao(new DaoConfig(db, LiveAlertDao.class));
        subscriptionItemDao = new SubscriptionItemDao(new DaoConfig(db, SubscriptionItemDao.class));
    }

    /**
     * Synchronized, so two threads making the first call at the same time still build only one
     * helper.
     */
    public static synchronized GreenDaoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GreenDaoHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FavoriteDao.createTable(db);
        HistoryDao.createTable(db);
        NotificationMessageDao.createTable(db);
        LiveAlertDao.createTable(db);
        SubscriptionItemDao.createTable(db);
    }

    /**
     * Nothing is done here, so raising the version in the constructor would leave the existing
     * tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public NotificationMessageDao getNotificationMessageDao() {
        return notificationMessageDao;
    }

    public LiveAlertDao getLiveAlertDao() {
        return liveAlertDao;
    }

    public SubscriptionItemDao getSubscriptionItemDao() {
        return subscriptionItemDao;
    }
}
