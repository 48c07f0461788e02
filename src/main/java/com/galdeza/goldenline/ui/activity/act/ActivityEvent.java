package com.galdeza.goldenline.ui.activity.act;

/**
 * Posted on the EventBus by a row of the activity list. action says what was tapped (100001
 * theatre, 100002 vote, 100005 play) and position is the row's index in the live info list.
 */
public class ActivityEvent {

    private int action;
    private int position;

    public ActivityEvent(int action, int position) {
        this.action = action;
        this.position = position;
    }

    public int getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }
}
