/*
 * One page of a user's quiz records plus two summary figures, the win rate and the number of wins,
 * both kept as strings, so any arithmetic needs parsing first.
 */
package com.galdeza.goldenline.model;

import java.util.List;

/**
 * 问题记录列表
 */
public class UserQuizRecordPage extends PageMessage {

    // 胜率
    private String winRate;

    // 胜利局数
    private String overcome;

    // 本页记录
    private List<UserQuizRecordQuiz> quizs;

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getOvercome() {
        return overcome;
    }

    public void setOvercome(String overcome) {
        this.overcome = overcome;
    }

    /**
     * Null until setQuizs is called; the list is stored and returned by reference, not copied.
     */
    public List<UserQuizRecordQuiz> getQuizs() {
        return quizs;
    }

    public void setQuizs(List<UserQuizRecordQuiz> quizs) {
        this.quizs = quizs;
    }
}
