/*
 * Models one comment: author avatar and name, post time, text, praise count, reply count, its own
 * id, whether the current user praised it, and its list of replies. It can pass between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must handle the fields
 * in the same order. It also declares Serializable. The getters and setters are plain field access
 * with no checks.
 */
package com.galdeza.goldenline.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Parcelable,Serializable {

    private String userHead;//评论头像
    private String userName;//评论人的姓名

    private String time;//评论发表的时间
    private String commentContent;//评论内容
    /**
     * Held as a String while replyNum is an int, so callers parse or format the praise count
     * themselves.
     */
    private String praise;//点赞数量
    private int replyNum;//回复数量

    private String id;//评论id
    private List<ReplyBean> replyList;//回复列表

    /**
     * Stored as an int flag rather than a boolean; the getter keeps the name isPraised but returns
     * this int.
     */
    private int isPraised;    //1表示点过赞, 0表示没点赞过
    public CommentBean() {
    }

    /**
     * The parameter order puts isPraised before replyList, unlike the field order; the list
     * reference is stored as given.
     */
    public CommentBean(String userHead, String userName, String time, String commentContent, String praise, int replyNum, String id, int isPraised, List<ReplyBean> replyList) {
        this.userHead = userHead;
        this.userName = userName;
        this.time = time;
        this.commentContent = commentContent;
        this.praise = praise;
        this.replyNum = replyNum;
        this.id = id;
        this.replyList = replyList;
        this.isPraised = isPraised;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    /**
     * Returns the raw 1/0 flag, so callers compare it with 1 instead of using it as a boolean.
     */
    public int isPraised() {
        return isPraised;
    }

    public void setPraised(int praised) {
        isPraised = praised;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "userHead='" + userHead + '\'' +
                ", userName='" + userName + '\'' +
                ", time='" + time + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", praise=" + praise +
                ", replyNum=" + replyNum +
                ", id=" + id +
                ", replyList=" + replyList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight scalar fields and the reply list; this sequence is the wire format the Parcel
     * constructor reads back, so adding or moving a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userHead);
        dest.writeString(this.userName);
        dest.writeString(this.time);
        dest.writeString(this.commentContent);
        dest.writeString(this.praise);
        dest.writeInt(this.replyNum);
        dest.writeString(this.id);
        // Each reply is written through ReplyBean's own parceling; a null list is written as a
        // null marker and reads back as null.
        dest.writeTypedList(this.replyList);
        dest.writeInt(this.isPraised);
    }

    /**
     * Android uses createFromParcel to rebuild a comment through the protected constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    protected CommentBean(Parcel in) {
        this.userHead = in.readString();
        this.userName = in.readString();
        this.time = in.readString();
        this.commentContent = in.readString();
        this.praise = in.readString();
        this.replyNum = in.readInt();
        this.id = in.readString();
        // Rebuilds the replies through ReplyBean.CREATOR, matching how writeTypedList stored them.
        this.replyList = in.createTypedArrayList(ReplyBean.CREATOR);
        this.isPraised = in.readInt();
    }
}
