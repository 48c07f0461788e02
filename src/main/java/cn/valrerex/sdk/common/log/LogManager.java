package cn.valrerex.sdk.common.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the SDK's log files, one a day (log-yyyyMMdd.txt), in the app's files folder until
 * SendLogService uploads them.
 */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    private File dir;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    /** Sets the folder of the log files; service is the SendLogService that uploads them. */
    public void init(Context context, Class<? extends SendLogService> service) {
        dir = new File(context.getFilesDir(), "valrerex-logs");
        dir.mkdirs();
    }

    public File getDir() {
        return dir;
    }

    synchronized void append(String level, String message) {
        if (dir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, "log-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
        try {
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + message + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
