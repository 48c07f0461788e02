package com.galdeza.goldenline.model.mine;

/**
 * Request of getCollectionList: one page of the user's favourites.
 */
public class CollectionListRequest {

    private String userId;
    private int pageSize;
    private int page;

    public CollectionListRequest(String userId, int pageSize, int page) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.page = page;
    }
}
