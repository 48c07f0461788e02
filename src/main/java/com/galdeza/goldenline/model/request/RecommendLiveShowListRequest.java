package com.galdeza.goldenline.model.request;

/**
 * Request of getRecommendLiveShowList: live shows of the same category.
 */
public class RecommendLiveShowListRequest {

    private int liveShowCategoryId;

    public RecommendLiveShowListRequest(int liveShowCategoryId) {
        this.liveShowCategoryId = liveShowCategoryId;
    }
}
