/*
 * One check-video choice: a choiceId string paired with its list of CheckVideoChoicesValuesItem
 * values.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class CheckVideoChoicesItem {
    private String choiceId;
    private List<CheckVideoChoicesValuesItem> values;

    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }

    public List<CheckVideoChoicesValuesItem> getValues() {
        return values;
    }

    public void setValues(List<CheckVideoChoicesValuesItem> values) {
        this.values = values;
    }
}
