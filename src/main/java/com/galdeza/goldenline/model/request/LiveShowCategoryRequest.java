package com.galdeza.goldenline.model.request;

/**
 * Request of getLiveShowCategoryList: one page of the shows of a category (column).
 */
public class LiveShowCategoryRequest {

    private String userId;
    private String columnId;
    private String page;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
