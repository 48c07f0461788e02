package com.galdeza.goldenline.ui.model;

/**
 * One day cell of the 7-day schedule: full date (yyyy-MM-dd), day of month, week day.
 */
public class DateItemBean {

    private String time;  // yyyy-MM-dd
    private String date;  // dd
    private String week;  // 日 一 二 …
    private int weekDay;  // Calendar.SUNDAY … SATURDAY

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }
}
