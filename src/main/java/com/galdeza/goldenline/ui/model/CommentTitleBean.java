/*
 * Holds header data for a comment section: the number of comments and a user portrait url,
 * parcelable in a fixed two-field order and also Serializable.
 */
package com.galdeza.goldenline.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CommentTitleBean implements Parcelable, Serializable {
    /**
     * A plain int, so an instance from the empty constructor shows 0 comments until the count is
     * set.
     */
    private  int commentNums;//评论数量
    private String userPortrait;//用户头像

    public CommentTitleBean() {
    }

    public CommentTitleBean(int commentNums, String userPortrait) {
        this.commentNums = commentNums;
        this.userPortrait = userPortrait;
    }

    public int getCommentNums() {
        return commentNums;
    }

    public void setCommentNums(int commentNums) {
        this.commentNums = commentNums;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    @Override
    public String toString() {
        return "CommentTitleBean{" +
                "commentNums=" + commentNums +
                ", userPortrait='" + userPortrait + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count first and the portrait second; the Parcel constructor must read them in the
     * same order, or the int would be taken from the string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentNums);
        dest.writeString(this.userPortrait);
    }

    /**
     * Lets Android recreate the object from a Parcel through the protected constructor.
     */
    public static final Creator<CommentTitleBean> CREATOR = new Creator<CommentTitleBean>() {
        @Override
        public CommentTitleBean createFromParcel(Parcel source) {
            return new CommentTitleBean(source);
        }

        @Override
        public CommentTitleBean[] newArray(int size) {
            return new CommentTitleBean[size];
        }
    };

    protected CommentTitleBean(Parcel in) {
        this.commentNums = in.readInt();
        this.userPortrait = in.readString();
    }
}
