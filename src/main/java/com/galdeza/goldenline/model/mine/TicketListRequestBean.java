package com.galdeza.goldenline.model.mine;

/**
 * Request of getTicketList: one page of the user's tickets of a type.
 */
public class TicketListRequestBean {

    private int type;
    private String userId;
    private int page;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
