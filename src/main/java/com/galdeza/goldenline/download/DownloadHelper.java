/*
 * download builds the finished and part paths from the programme title, then streams the mp4 on a
 * new thread into the part file and renames it when the stream ends. getDownloadDir gives the
 * folder that both the download and the cache pages use. The pages tell finished files from
 * unfinished ones by the PART suffix.
 */
package com.galdeza.goldenline.download;

import android.content.Context;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a programme's mp4 into the app's download folder: "<title>.mp4.part" while it comes,
 * "<title>.mp4" when done (what the offline cache lists).
 */
public class DownloadHelper {
    public static final String PART = ".part";

    public static File getDownloadDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "download");
        // Creates the folder on first use; on later calls it is already there and nothing changes.
        dir.mkdirs();
        return dir;
    }

    /** Asked for as the signed-in user: a paid programme's file is served to its buyers only. */
    public static void download(Context context, final Program program) {
        // Read on the calling thread, before the worker starts.
        final int uid = AuthManager.getInstance(context).getUser().getUid();
        // A slash in the title would name a subfolder, so it becomes an underscore: "A/B" is
        // stored as "A_B.mp4".
        final File done = new File(getDownloadDir(context), program.getTitle().replace('/', '_') + ".mp4");
        final File part = new File(done.getPath() + PART);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The uid is appended as a query parameter to the resolved mp4 address; for
                    // example, uid 7 adds "?uid=7".
                    InputStream in = new URL(ServiceFactory.resolve(program.getMp4()) + "?uid=" + uid).openStream();
                    try {
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            // Copies up to 8 KB at a time until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // Only a complete copy gets the final name, which is what the downloaded list
                    // shows.
                    part.renameTo(done);
                } catch (Exception e) {
                    // Any failure, from the network or the file, deletes the part file, so it
                    // drops out of the downloading list.
                    part.delete();
                }
            }
        }).start();
    }
}
