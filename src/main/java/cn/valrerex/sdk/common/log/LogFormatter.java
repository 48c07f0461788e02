package cn.valrerex.sdk.common.log;

/**
 * One log line: the tag in brackets, then the message.
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    public static String format(String tag, String message) {
        return "[" + tag + "] " + message;
    }
}
