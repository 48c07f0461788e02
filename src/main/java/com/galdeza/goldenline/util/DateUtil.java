package com.galdeza.goldenline.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Server times are "yyyy-MM-dd HH:mm:ss" in the device time zone. Text that
 * does not parse (or is null) is returned unchanged by the converters and gives 0 from the
 * parsers.
 */
public class DateUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static DateUtil instance;

    public static synchronized DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private Date parse(String time, String pattern) throws ParseException {
        if (time == null) {
            throw new ParseException("no time", 0);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
    }

    /**
     * Reads only the leading "yyyy-MM-dd" of the text, so both day and full timestamps work.
     */
    private Calendar dayOf(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(parse(time, DAY_PATTERN));
        } catch (ParseException e) {
            LogUtil.log("DateUtil cannot parse " + time);
            calendar.setTimeInMillis(0);
        }
        return calendar;
    }

    /**
     * Re-formats time from one pattern to another, e.g. "2017-03-08 19:30:00" with "HH:mm" gives
     * "19:30".
     */
    public String convertFormat(String time, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parse(time, fromPattern));
        } catch (ParseException e) {
            return time;
        }
    }

    public String convert(String time, String fromPattern, String toPattern) {
        return convertFormat(time, fromPattern, toPattern);
    }

    public String formatDate(String time, String fromPattern, String toPattern) {
        return convertFormat(time, fromPattern, toPattern);
    }

    /**
     * Takes time (null for now) in pattern, adds amount to the Calendar field and formats the
     * result in the same pattern. With amount 0 this is the time itself, or now.
     */
    public String getDate(int field, String time, String pattern, int amount) {
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            try {
                calendar.setTime(parse(time, pattern));
            } catch (ParseException e) {
                return time;
            }
        }
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public String getDateString(int field, String time, String pattern, int amount) {
        return getDate(field, time, pattern, amount);
    }

    public String formatTime(int field, String time, String pattern, int amount) {
        return getDate(field, time, pattern, amount);
    }

    public String getCurrentDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public String getCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * Today plus days, as "yyyy-MM-dd".
     */
    public String getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Today's day of the month.
     */
    public int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.DAY_OF_WEEK of the date: 1 is Sunday through 7 Saturday.
     */
    public int getDayOfWeek(String time) {
        return dayOf(time).get(Calendar.DAY_OF_WEEK);
    }

    public int getWeekDay(String time) {
        return getDayOfWeek(time);
    }

    /**
     * Weekday name of the date, "周日" to "周六".
     */
    public String getWeekday(String time) {
        return WEEK_NAMES[getDayOfWeek(time) - 1];
    }

    public boolean isSameDay(String time1, String time2) {
        Calendar c1 = dayOf(time1);
        Calendar c2 = dayOf(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isToday(String time) {
        return isSameDay(time, getDateAfterDays(0));
    }

    /**
     * Day part of a "yyyy-MM-dd HH:mm:ss" time. With relative true, today and tomorrow read "今天"
     * and "明天"; other days read like "3月8日".
     */
    public String getFormatDate(String time, boolean relative) {
        if (relative) {
            if (isToday(time)) {
                return "今天";
            }
            if (isSameDay(time, getDateAfterDays(1))) {
                return "明天";
            }
        }
        return convertFormat(time, DEFAULT_PATTERN, "M月d日");
    }

    /**
     * Milliseconds from time1 to time2. A null time2 means now and a null pattern means
     * "yyyy-MM-dd HH:mm:ss"; so getTimeDiff(start, null, null) * -1 is the time left until start.
     */
    public long getTimeDiff(String time1, String time2, String pattern) {
        String p = pattern == null ? DEFAULT_PATTERN : pattern;
        long end = time2 == null ? System.currentTimeMillis() : parseToMillis(time2, p);
        return end - parseToMillis(time1, p);
    }

    /**
     * Epoch milliseconds of the time in pattern, or 0 when it does not parse.
     */
    public long parseToMillis(String time, String pattern) {
        try {
            return parse(time, pattern).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public long parseTime(String time, String pattern) {
        return parseToMillis(time, pattern);
    }

    public long toMillis(String time, String pattern) {
        return parseToMillis(time, pattern);
    }
}
