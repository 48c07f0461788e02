package com.galdeza.goldenline.model;

/**
 * A gift of a live room: id, name, price in coins and its images. is_choosen marks the gift
 * picked in the gift grid.
 */
public class GiftItem {

    public String id;
    public String name;
    public String price;
    public String img;
    public String iosimg;
    public boolean is_choosen;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public String getIosimg() {
        return iosimg;
    }
}
