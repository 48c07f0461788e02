/*
 * Nests a RecordBean with a gold amount and a list of Contributor entries, each holding user
 * details, a rank and a gold number.
 */
package com.galdeza.goldenline.model.response;

import java.util.List;

/**
 * 直播间排行榜
 */
public class LiveRankResponse extends BaseResponse {

    public RecordBean record;


    public static class RecordBean {

        public double goldAmount;
        public List<Contributor> list;

        public class Contributor {

            public String videoId;
            public String userId;
            public String userNickName;
            public int rank;
            public double goldNumber;
            public String headPortrait;

        }
    }
}
