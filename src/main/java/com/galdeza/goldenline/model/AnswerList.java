/*
 * Quiz answer page: a PageMessage whose AnswerItem list is stored in the field quiz and exposed
 * through getList and setList.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class AnswerList extends PageMessage {
    private List<AnswerItem> quiz;

    public List<AnswerItem> getList() {
        return quiz;
    }

    public void setList(List<AnswerItem> list) {
        this.quiz = list;
    }
}
