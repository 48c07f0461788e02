package com.galdeza.goldenline.model.mine;

/**
 * A wallet transaction: type 1 top-up, 2 ticket, 3 gift, 4 reward; name, coins and time.
 */
public class ExchangeRecordItem {

    private int type;
    private String name;
    private String money;
    private String time;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
