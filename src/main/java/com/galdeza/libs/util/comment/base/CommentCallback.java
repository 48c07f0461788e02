/*
 * CommentUtil passes insert and praise outcomes here, including its 1001/1002 failures.
 */
package com.galdeza.libs.util.comment.base;

import com.galdeza.libs.util.chat.model.ErrorMessage;

/**
 * 发表评论、点赞的结果（主线程）。errorCode 为 "0" 表示成功。
 */
public interface CommentCallback {
    void onResponse(ErrorMessage result);
}
