package com.galdeza.goldenline.ui.listener;

import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.ui.model.CommentBean;

/**
 * Actions on the comment list of a show page. Screens override only the calls they handle.
 * The comment title row reports onCommentClick; a screen that names this action onInputClick or
 * onReplyClick gets it there. A praise tap arrives as onPraiseClick (some holders report it as
 * onPraise).
 */
public abstract class CommentActionListener {

    /**
     * The "write a comment" entry was tapped. Hands on to onInputClick unless overridden.
     */
    public void onCommentClick() {
        onInputClick();
    }

    /**
     * Same action as onCommentClick. Hands on to onReplyClick unless overridden.
     */
    public void onInputClick() {
        onReplyClick();
    }

    /**
     * Same action as onCommentClick.
     */
    public void onReplyClick() {
    }

    /**
     * The praise icon of one comment was tapped; the icon and its count view are passed so they
     * can be updated in place.
     */
    public abstract void onPraiseClick(ImageView iconView, TextView countView, CommentBean comment);

    public void onPraise(ImageView iconView, TextView countView, CommentBean comment) {
        onPraiseClick(iconView, countView, comment);
    }
}
