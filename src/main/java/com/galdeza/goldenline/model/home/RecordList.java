package com.galdeza.goldenline.model.home;

import java.util.List;

/**
 * A page of the contribution ranking.
 */
public class RecordList {

    private List<ContributionBean> rows;

    public List<ContributionBean> getRows() {
        return rows;
    }
}
