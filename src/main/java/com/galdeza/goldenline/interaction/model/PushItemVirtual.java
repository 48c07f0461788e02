/*
 * Holds one push question: its id, title, actions, buttons, rows of choices, the cid and program
 * ids, and the gold and odds integers. Only the type, state and qz_type fields have initializers,
 * so they are never null unless a setter passes null.
 */
package com.galdeza.goldenline.interaction.model;

import java.util.List;

public class PushItemVirtual {

    private int qz_id;
    private String qz_title;

    private List<PushItemAction> action;

    private List<PushItemButton> button;

    /**
     * Outer list holds rows and each inner list is one row. InteractionVoteView renders each row
     * with more than one entry as a radio group and adds a suffix to the labels of row 1.
     */
    private List<List<PushItemChoice>> choice;
    private String cid;
    private String program_id;
    private int gold;
    private int odds;
    /**
     * The empty-string defaults for type and qz_type let callers compare them without a null check
     * until a setter overrides them.
     */
    private String type = "";
    /**
     * The state field starts as "hide" until it is set.
     */
    private String state = "hide";
    private String qz_type = "";

    public int getQz_id() {
        return qz_id;
    }

    public void setQz_id(int qz_id) {
        this.qz_id = qz_id;
    }

    public String getQz_title() {
        return qz_title;
    }

    public void setQz_title(String qz_title) {
        this.qz_title = qz_title;
    }

    public List<PushItemAction> getAction() {
        return action;
    }

    public void setAction(List<PushItemAction> action) {
        this.action = action;
    }

    public List<PushItemButton> getButton() {
        return button;
    }

    public void setButton(List<PushItemButton> button) {
        this.button = button;
    }

    public List<List<PushItemChoice>> getChoice() {
        return choice;
    }

    public void setChoice(List<List<PushItemChoice>> choice) {
        this.choice = choice;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getOdds() {
        return odds;
    }

    public void setOdds(int odds) {
        this.odds = odds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getQz_type() {
        return qz_type;
    }

    public void setQz_type(String qz_type) {
        this.qz_type = qz_type;
    }
}
