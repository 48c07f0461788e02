/*
 * CommentUtil passes each comment page here; a failed request's page has null data.
 */
package com.galdeza.libs.util.comment.base;

import com.galdeza.libs.util.model.CommentPage;

/**
 * 评论列表的结果（主线程）。errorCode 为 "0" 表示成功。
 */
public interface CommentListCallback {
    void onResponse(CommentPage page);
}
