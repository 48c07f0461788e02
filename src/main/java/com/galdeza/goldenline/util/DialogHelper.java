package com.galdeza.goldenline.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.galdeza.goldenline.AppBuildConfig;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.mine.UpdateAppRequest;
import com.galdeza.goldenline.model.mine.VersionUpdateBean;
import com.galdeza.goldenline.model.mine.VersionUpdateResponseBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 版本更新. Asks the server for the newest version of this app's channel and compares it with the
 * running version (AppBuildConfig.VERSION_CODE). When it is newer an update dialog is shown; its
 * update button downloads the apk with the system DownloadManager into the public Downloads
 * folder and saves the download's id under "update_apk_download_id", where
 * DownloadCompleteReceiver picks it up to start the installer when the download completes.
 */
public class DialogHelper {

    /**
     * Implemented by the screens that check for updates; each one overrides what it needs.
     */
    public interface DialogListener {
        /**
         * The check started (true) or ended (false).
         */
        default void setLoading(boolean isLoading) {
        }

        /**
         * The update dialog shown after the check at start-up.
         */
        default void setDialog(Dialog dialog) {
        }

        /**
         * The update dialog shown after a check the user asked for.
         */
        default void setUpdateDialog(Dialog dialog) {
        }

        /**
         * The server answered; newVersionExist says whether a newer version is there.
         */
        default void onVersionChecked(boolean newVersionExist) {
        }

        /**
         * Hook for the main screen's tab switches.
         */
        default void onTabSelected(int index) {
        }
    }

    private static final String KEY_DOWNLOAD_ID = "update_apk_download_id";

    /**
     * Check at start-up: a failed check is not reported.
     */
    public static void init(Activity activity, DialogListener listener) {
        check(activity, listener, false);
    }

    /**
     * Check the user asked for: a failed check is reported with a toast.
     */
    public static void checkUpdate(Activity activity, DialogListener listener) {
        check(activity, listener, true);
    }

    private static void check(final Activity activity, final DialogListener listener, final boolean userAsked) {
        listener.setLoading(true);
        ApiService service = ServiceFactory.createService(ApiService.class);
        service.checkVersion(new UpdateAppRequest(AppBuildConfig.FLAVOR), new Callback<VersionUpdateResponseBean>() {
            @Override
            public void success(VersionUpdateResponseBean response, Response rawResponse) {
                listener.setLoading(false);
                if (response == null || response.getCode() != 0) {
                    onCheckFailed(userAsked);
                    return;
                }
                VersionUpdateBean version = response.getData();
                boolean newVersionExist = version != null && version.getVersionCode() > AppBuildConfig.VERSION_CODE;
                listener.onVersionChecked(newVersionExist);
                if (newVersionExist && !activity.isFinishing()) {
                    Dialog dialog = createUpdateDialog(activity, version);
                    dialog.show();
                    if (userAsked) {
                        listener.setUpdateDialog(dialog);
                    } else {
                        listener.setDialog(dialog);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                listener.setLoading(false);
                onCheckFailed(userAsked);
            }
        });
    }

    private static void onCheckFailed(boolean userAsked) {
        if (userAsked) {
            ToastUtil.show("检查更新失败，请稍后再试");
        }
    }

    private static Dialog createUpdateDialog(final Activity activity, final VersionUpdateBean version) {
        return new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getVersion())
                .setMessage(version.getContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, version);
                    }
                })
                .create();
    }

    private static void download(Context context, VersionUpdateBean version) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "goldenline_" + version.getVersion() + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("正在上演 " + version.getVersion());
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        SharedPreferencesHelper.getInstance(context).putLong(KEY_DOWNLOAD_ID, downloadId);
        ToastUtil.show("正在下载新版本");
    }
}
