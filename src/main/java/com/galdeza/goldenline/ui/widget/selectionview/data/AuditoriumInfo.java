package com.galdeza.goldenline.ui.widget.selectionview.data;

/**
 * The hall a seat is chosen in: its name, the session time, how many seats one order may hold and
 * the price of one seat.
 */
public class AuditoriumInfo {

    private String auditoriumName;
    private String session;
    private int maxSeatNum;
    private float price;

    public String getAuditoriumName() {
        return auditoriumName;
    }

    public void setAuditoriumName(String auditoriumName) {
        this.auditoriumName = auditoriumName;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getMaxSeatNum() {
        return maxSeatNum;
    }

    public void setMaxSeatNum(int maxSeatNum) {
        this.maxSeatNum = maxSeatNum;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
