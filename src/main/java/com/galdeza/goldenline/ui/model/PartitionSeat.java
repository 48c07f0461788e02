/*
 * Groups seat users under one partition: a name plus the list of SeatUserBean entries in it, both
 * filled through setters since only the default constructor exists.
 */
package com.galdeza.goldenline.ui.model;

import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;

import java.util.List;

public class PartitionSeat {
    private String partitionName;
    private List<SeatUserBean> partitionUsers;

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public List<SeatUserBean> getPartitionUsers() {
        return partitionUsers;
    }

    public void setPartitionUsers(List<SeatUserBean> partitionUsers) {
        this.partitionUsers = partitionUsers;
    }
}
