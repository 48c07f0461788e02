package com.galdeza.goldenline.model;

import java.util.List;

/**
 * A user's quiz records of one state ("all", "true", "false" or "wait").
 */
public class QuizRecord extends ErrorMessage {
    private List<QuizRecordItem> list;

    public List<QuizRecordItem> getList() {
        return list;
    }

    public static class QuizRecordItem extends UserQuizRecordQuiz {
    }
}
