package com.galdeza.goldenline.model;

/**
 * A V1 server answer that is one page of a list: page counts from 1, pages is how many there are.
 */
public class PageMessage extends ErrorMessage {
    private int page;
    private int pages;

    public int getPage() {
        return page;
    }

    public boolean hasMore() {
        return page < pages;
    }
}
