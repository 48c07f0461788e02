/*
 * One page of topics, each held as a Program, on top of PageMessage.
 */
package com.galdeza.goldenline.model;

import java.util.List;

/**
 * 话题分页信息
 *
 */
public class TopicList extends PageMessage {
    private List<Program> topics;

    public List<Program> getTopics() {
        return topics;
    }

    public void setTopics(List<Program> topics) {
        this.topics = topics;
    }
}
