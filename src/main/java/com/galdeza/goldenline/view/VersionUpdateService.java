/*
 * Builds an AlertDialog on the given activity and shows it at once. The positive button's handler
 * gets the DownloadManager from that activity, queues the request and shows a toast, without
 * waiting for the download. The forced case is decided once from forceUpdate and sets both whether
 * the dialog can be cancelled and whether a negative button is added.
 */
package com.galdeza.goldenline.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.galdeza.goldenline.utils.ToastUtils;

/**
 * Offers a newer version: a dialog with its notes; "立即更新" downloads the APK with the system's
 * DownloadManager (util.DownloadCompleteReceiver installs it). A forced update can't be put off.
 */
public class VersionUpdateService {

    public static void getVersionUpdateService(final Activity activity, final String url, String tips, final String version, String forceUpdate) {
        // Only the exact string "1" forces the update; any other value, null included, leaves it
        // optional.
        boolean force = "1".equals(forceUpdate);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(tips)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        // The version goes into the file name: version 2.1 is saved as
                        // goldenline_2.1.apk in the public Downloads folder.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "goldenline_" + version + ".apk");
                        request.setMimeType("application/vnd.android.package-archive");
                        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                        ToastUtils.show("正在下载新版本");
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
