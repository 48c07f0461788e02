package com.galdeza.goldenline.model;

/**
 * One quiz the user bet on: question, the user's answer, the right answer, gold staked, state,
 * when the bet was made and when the answer was published.
 */
public class UserQuizDetail extends ErrorMessage {
    private String qs;
    private String userAns;
    private String ans;
    private int gold;
    private String state = "";
    private String betTime;
    private String publishTime;

    public String getQs() {
        return qs;
    }

    public String getUserAns() {
        return userAns;
    }

    public String getAns() {
        return ans;
    }

    public int getGold() {
        return gold;
    }

    public String getState() {
        return state;
    }

    public String getBetTime() {
        return betTime;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
