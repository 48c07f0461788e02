package com.galdeza.goldenline.model;

/**
 * A text row of the hot-search list (adress holds the search word).
 */
public class WatchTicketItem {

    private String adress;

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
