/*
 * Checks one DownloadManager task by its id and, once the task has succeeded, opens the system
 * installer on the APK with that file name in the public Downloads folder. The receiver field
 * calls checkDownloadStatus on each broadcast it gets. That method queries the task and then
 * installs, shows a failure toast, or does nothing while the task is paused, pending or running.
 */
package com.galdeza.goldenline.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * 检查系统下载任务的状态，下载成功后安装apk
 */
public class DownloadUtils {


    private Context context;
    private long downloadId;
    private String fileName;
    private DownloadManager downloadManager;


    /**
     * The intent's contents are ignored, so any broadcast this receives starts a fresh status
     * query for downloadId.
     */
    private BroadcastReceiver downloadReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };


    public DownloadUtils(Context context) {
        this.context=context;
    }

    private void checkDownloadStatus(){
        DownloadManager.Query query=new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c=downloadManager.query(query);
        // If the cursor has no row for the id, nothing happens apart from closing it.
        if (c.moveToFirst()){
            int status=c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status){
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();

                    break;
            }
        }
        c.close();

    }


    private  void installApk(){
        File apkFile=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),fileName);
        Intent install=new Intent(Intent.ACTION_VIEW);
        // setFlags replaces every flag, so it must come before the addFlags below or the read
        // grant would be wiped. NEW_TASK lets the activity start from a context that is not an
        // Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >23){
            Uri apkUri= FileProvider.getUriForFile(context,context.getPackageName()+".provider",apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri,"application/vnd.android.package-archive");
        }else {
            install.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }

}
