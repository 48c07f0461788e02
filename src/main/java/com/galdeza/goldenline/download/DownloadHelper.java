package com.galdeza.goldenline.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.DisplayUtil;

/**
 * Downloads a programme's mp4 for watching offline, through the system's DownloadManager.
 */
public class DownloadHelper {

    public static void download(Context context, Program program) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(program.getMp4()));
        request.setTitle(program.getTitle());
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_MOVIES, program.getMediaId() + ".mp4");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        DisplayUtil.showToast(context, "已加入下载");
    }
}
