package com.galdeza.libs.util.model;

import java.util.List;

/**
 * The comments of a page, the cursor of the next page and the total comment count.
 */
public class CommentData {
    private List<CommentItem> comments;
    private int next_cursor;
    private int total_columns;

    public List<CommentItem> getComments() {
        return comments;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    public int getTotal_columns() {
        return total_columns;
    }
}
