package cn.valrerex.sdk.common.log;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The SDK's log: lines go to the log files of LogManager while enabled, and to logcat when
 * configured so; sendLogs starts the upload service.
 */
public final class AppLog {

    private static final String TAG = "ValreRex";
    private static boolean console;
    private static boolean enabled;

    private AppLog() {
    }

    /** console: whether lines also go to logcat. */
    public static void configure(Context context, boolean console) {
        AppLog.console = console;
    }

    /** Turns writing to the log files on or off. */
    public static void enable(boolean enabled, Context context) {
        AppLog.enabled = enabled;
    }

    public static void log(String message) {
        write("I", message);
    }

    public static void debug(String message) {
        write("D", message);
    }

    public static void error(String message) {
        write("E", message);
    }

    private static void write(String level, String message) {
        if (console) {
            Log.println("E".equals(level) ? Log.ERROR : Log.DEBUG, TAG, String.valueOf(message));
        }
        if (enabled) {
            LogManager.getInstance().append(level, message);
        }
    }

    /** Starts service, a SendLogService, to upload the log files. */
    public static void sendLogs(Context context, Class<? extends SendLogService> service) {
        context.startService(new Intent(context, service));
    }
}
