/*
 * Public fields for a count record (ids, totalCount, validCount and long timestamps), read
 * directly rather than through accessors.
 */
package com.galdeza.goldenline.model.response;

/**
 * 剩余次数
 */
public class LeftCardTimesResponse extends BaseResponse {

    public int id;
    public long createTime = 0;
    public int enabled;
    public String orderNumber;
    public String userId;
    public int totalCount;
    public int validCount = 0;
    public long updateTime = 0;
    public long validTime = 0;
}
