/*
 * Bundles an index, a CommentBean and a LinearLayout stored as praiseBtn, so one object can carry
 * all three together.
 */
package com.galdeza.goldenline.model;

import android.widget.LinearLayout;

import com.galdeza.goldenline.ui.model.CommentBean;

/**
 * 评论、点赞、根据索引位置判断
 */
public class EventPraiseItem {
    private int commentAt;
    private CommentBean commentBean;

    public int getCommentAt() {
        return commentAt;
    }

    public void setCommentAt(int commentAt) {
        this.commentAt = commentAt;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }




    public LinearLayout getPraiseBtn() {
        return praiseBtn;
    }

    public void setPraiseBtn(LinearLayout praiseBtn) {
        this.praiseBtn = praiseBtn;
    }

    /**
     * This field holds a view reference, so an instance that stays alive also keeps that view
     * alive.
     */
    private LinearLayout praiseBtn;
}
