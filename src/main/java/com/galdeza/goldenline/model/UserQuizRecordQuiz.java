/*
 * Describes a single quiz bet: the question ID and text, the bet time, the result state and the
 * gold staked. All fields except gold are strings; gold is an int that starts at 0.
 */
package com.galdeza.goldenline.model;

/**
 * 竞猜记录细节
 */
public class UserQuizRecordQuiz {
    // 问题ID
    private String qzId;

    // 问题
    private String qs;

    // 投注时间
    private String betTime;

    // 结果
    private String state;

    // 投入的金币数量
    private int gold = 0;


    public String getQzId() {
        return qzId;
    }

    public void setQzId(String qzId) {
        this.qzId = qzId;
    }

    public String getQs() {
        return qs;
    }

    public void setQs(String qs) {
        this.qs = qs;
    }

    public String getBetTime() {
        return betTime;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns 0 when setGold was never called, so an unset amount cannot be told apart from a real
     * bet of zero gold.
     */
    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty value shows as '' while a null
        // one shows as 'null'; gold is printed bare as a number.
        return "UserQuizRecordQuiz{" +
                "qzId='" + qzId + '\'' +
                ", qs='" + qs + '\'' +
                ", betTime='" + betTime + '\'' +
                ", state='" + state + '\'' +
                ", gold=" + gold +
                '}';
    }
}
