/*
 * Holds an announcement's content type, text, gold amount and vote link, along with a ranking
 * list, all as public fields.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;
import java.util.List;

public class SocSysMsgBean implements Serializable {


    /*********************系统公告******************/
    public int contentType;
    public String sysMsgContent;
    /**
     * Stored as a String rather than a number, so callers must parse it before doing any
     * arithmetic.
     */
    public String goldAmount;
    public String voteUrl;//投票
    /*********************任务******************/

    public List<String> rankList;//排名


}
