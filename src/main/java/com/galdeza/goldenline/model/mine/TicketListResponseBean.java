/*
 * Response splitting the user's tickets into two lists, finished and unfinished, each left null
 * until its setter is called.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

public class TicketListResponseBean extends BaseResponse {
    /**
     * The two lists are set and read independently; nothing here keeps a ticket out of both.
     */
    private List<TicketItem> finishedList;
    private List<TicketItem> unFinishedList;

    public List<TicketItem> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<TicketItem> finishedList) {
        this.finishedList = finishedList;
    }

    public List<TicketItem> getUnFinishedList() {
        return unFinishedList;
    }

    public void setUnFinishedList(List<TicketItem> unFinishedList) {
        this.unFinishedList = unFinishedList;
    }
}
