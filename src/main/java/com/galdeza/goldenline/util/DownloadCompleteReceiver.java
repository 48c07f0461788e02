package com.galdeza.goldenline.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Launches the installer when the download whose id was saved under "update_apk_download_id"
 * completes successfully.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取DownLoadManager对象
		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// 获取发送通知的下载任务的ID
			long downloadApkId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// 获取保存的更新包下载任务ID
			long id = SharedPreferencesHelper.getInstance(context).getLong("update_apk_download_id");
			//如果更新包下载任务的id号与刚下载完成的任务id一致则进行以下
			if (id == downloadApkId) {
				/**
				 *
				 * DownloadManager 调用安装软件
				 *
				 */
				Intent intentInstall = new Intent(
						Intent.ACTION_VIEW);
				// Both defaults are different: an unsaved id reads 0 and a missing extra gives -1,
				// so neither case gets here.
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadApkId);
				Cursor c = downloadManager.query(query);
				try {
				// An empty cursor means there is no record for this id, so nothing is launched;
				// neither is anything launched for a download that did not succeed.
				if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
						== DownloadManager.STATUS_SUCCESSFUL) {
					// 获取apk下载路径 (from 7.0 on a file:// link may not leave the app and
					// COLUMN_LOCAL_FILENAME may not be read: the file goes out through the FileProvider)
					File apkFile = new File(Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
					if (Build.VERSION.SDK_INT > 23) {
						intentInstall.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkFile),
								"application/vnd.android.package-archive");
						intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						intentInstall.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
					}
					// A receiver context is not an Activity, so starting an activity needs a new
					// task.
					intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentInstall);
				}
				} finally {
					c.close();
				}
			}
		}
	}
}
