/*
 * Reads LogManager's folder each time the service is started and packs every file in it into a
 * fresh zip in the cache folder. The zip stream is closed before the subclass's upload is called,
 * so upload always gets a finished zip whose entries line up with the paths array. On the success
 * path this class does not stop the service, so that is left to the subclass.
 */
package cn.valrerex.sdk.common.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the log files of LogManager into one zip file (log-TIME.zip in the cache folder) and hands
 * it to upload with the paths of the packed files; stops when there is nothing to send.
 */
public abstract class SendLogService extends Service {

    /**
     * Called from onStartCommand, which Android runs on the app's main thread.
     */
    public abstract void upload(String[] paths, File file);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // dir is null until LogManager.init has run, and listFiles returns null when the folder is
        // missing or unreadable.
        File dir = LogManager.getInstance().getDir();
        File[] logs = dir == null ? null : dir.listFiles();
        if (logs == null || logs.length == 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String[] paths = new String[logs.length];
        // The current time in the name gives each run its own zip rather than overwriting the last
        // one.
        File zip = new File(getCacheDir(), "log-" + System.currentTimeMillis() + ".zip");
        try {
            // Closing the stream writes the zip's central directory. Entries are named by file
            // name only, so paths keeps the full locations.
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                byte[] buffer = new byte[4096];
                for (int i = 0; i < logs.length; i++) {
                    paths[i] = logs[i].getPath();
                    out.putNextEntry(new ZipEntry(logs[i].getName()));
                    try (InputStream in = new FileInputStream(logs[i])) {
                        // read returns -1 at end of file, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A packing failure ends the run without calling upload. While writing is enabled,
            // AppLog writes the error into the log files too.
            AppLog.error(LogFormatter.format("upload", e.toString()));
            stopSelf();
            return START_NOT_STICKY;
        }
        upload(paths, zip);
        // START_NOT_STICKY: if the system kills the service, it is not restarted to retry.
        return START_NOT_STICKY;
    }
}
