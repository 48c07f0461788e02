/*
 * Gift event message: a FireMessage whose constructor sets its type to gift and which adds the
 * gift name, count, numeric ID and sender UID.
 */
package com.galdeza.goldenline.openfire;

public class FireMessageGift extends FireMessage{
    // 礼物名称
    private String gift_name;

    // 礼物数量
    private int gift_count;

    // 礼物code
    private int gift_id;

    // from_uid
    private String from_uid;

    public FireMessageGift()
    {
        // Each instance made through this constructor starts tagged as gift, which sets it apart
        // from FireMessageMSG's message type.
        this.setType("gift");
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }
}
