/*
 * Every public call decodes the whole JSON list into a fresh copy, works on that copy and, when it
 * changes something, encodes and writes all of it back; nothing is cached between calls. Entries
 * are matched on vdId, and getAll wraps each stored bean in a History, keeping the stored order.
 */
package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地观影历史. The watched videos are kept as one JSON list in the "watch_history" preferences,
 * oldest first; callers remove an entry before saving it again, so each video appears once and the
 * last one watched is at the end.
 */
public class HistoryStore {
    private static final String PREFS_NAME = "watch_history";
    private static final String KEY_VIDEOS = "videos";

    public static List<History> getAll(Context context) {
        List<History> histories = new ArrayList<>();
        for (VideoDemandBean video : load(context)) {
            histories.add(new History(video));
        }
        return histories;
    }

    public static boolean contains(Context context, String vdId) {
        // indexOf returns -1 for a null vdId, so contains(context, null) is false.
        return indexOf(load(context), vdId) != -1;
    }

    /**
     * Adds the video at the end of the history.
     */
    public static void save(Context context, VideoDemandBean video) {
        List<VideoDemandBean> videos = load(context);
        // There is no duplicate check: saving a vdId that is already present leaves two entries
        // with it.
        videos.add(video);
        store(context, videos);
    }

    public static void add(Context context, VideoDemandBean video) {
        save(context, video);
    }

    public static void remove(Context context, String vdId) {
        List<VideoDemandBean> videos = load(context);
        int index = indexOf(videos, vdId);
        // Only the first entry with this vdId is removed, and preferences are rewritten only when
        // one was found.
        if (index != -1) {
            videos.remove(index);
            store(context, videos);
        }
    }

    /**
     * Removes every entry whose vdId is in the list.
     */
    public static void delete(Context context, List<String> vdIds) {
        List<VideoDemandBean> videos = load(context);
        List<VideoDemandBean> kept = new ArrayList<>();
        for (VideoDemandBean video : videos) {
            // Every entry whose vdId is listed is dropped, including repeats, unlike remove; the
            // list is stored again even when nothing was dropped.
            if (!vdIds.contains(video.getVdId())) {
                kept.add(video);
            }
        }
        store(context, kept);
    }

    private static int indexOf(List<VideoDemandBean> videos, String vdId) {
        for (int i = 0; i < videos.size(); i++) {
            // vdId is checked for null before equals, so a null id never matches, even a stored
            // bean whose vdId is null.
            if (vdId != null && vdId.equals(videos.get(i).getVdId())) {
                return i;
            }
        }
        return -1;
    }

    private static List<VideoDemandBean> load(Context context) {
        String json = prefs(context).getString(KEY_VIDEOS, null);
        // With no saved history yet, the result is an empty list.
        if (json == null) {
            return new ArrayList<>();
        }
        List<VideoDemandBean> videos = new Gson().fromJson(json, new TypeToken<List<VideoDemandBean>>() {
        }.getType());
        // fromJson can return null, so a mutable empty list is returned instead and save can still
        // add to it.
        return videos != null ? videos : new ArrayList<VideoDemandBean>();
    }

    private static void store(Context context, List<VideoDemandBean> videos) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next load sees the new list.
        prefs(context).edit().putString(KEY_VIDEOS, new Gson().toJson(videos)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
