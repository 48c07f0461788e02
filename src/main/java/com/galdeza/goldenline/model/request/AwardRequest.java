/*
 * Holds seven string fields describing an award sent by a user for a video: user id, nickname,
 * avatar, gold amount, award type, video id and goods id. It copies them through a Parcel. Two
 * constructors fill it; the six-argument one leaves goods null, and the seven-argument one also
 * sets goods but takes its arguments in a different order.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AwardRequest implements Parcelable {

    public AwardRequest() {
    }

    /**
     * Reads seven strings in the order writeToParcel writes them. Since all are strings, a mismatch
     * swaps values without any error.
     */
    protected AwardRequest(Parcel in) {
        userId = in.readString();
        userNickName = in.readString();
        goldNumber = in.readString();
        awardOrGift = in.readString();
        videoId = in.readString();
        headPortrait = in.readString();
        goods = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userNickName);
        dest.writeString(goldNumber);
        dest.writeString(awardOrGift);
        dest.writeString(videoId);
        dest.writeString(headPortrait);
        // goods is written even when null, because Parcel.writeString accepts null and readString
        // gives back null.
        dest.writeString(goods);
    }

    public static final Creator<AwardRequest> CREATOR = new Creator<AwardRequest>() {
        @Override
        public AwardRequest createFromParcel(Parcel in) {
            return new AwardRequest(in);
        }

        @Override
        public AwardRequest[] newArray(int size) {
            return new AwardRequest[size];
        }
    };

    String userId;  //用户id
    String userNickName; //用户昵称
    String goldNumber;  // 打赏黄金数
    String awardOrGift; // 打赏类型
    String videoId;  //视频id
    String headPortrait ; //头像
    /**
     * goods is set only by the seven-argument constructor and when read back from a Parcel.
     */
    String goods; // 商品id

    /**
     * Leaves goods null, and headPortrait is the last argument here.
     */
    public AwardRequest(String userId, String userNickName, String goldNumber, String awardOrGift, String videoId, String headPortrait) {
        this.userId = userId;
        this.userNickName = userNickName;
        this.goldNumber = goldNumber;
        this.awardOrGift = awardOrGift;
        this.videoId = videoId;
        this.headPortrait = headPortrait;
    }

    /**
     * Argument order differs from the six-argument form: headPortrait comes third and goods
     * fourth, both before goldNumber. A call such as new AwardRequest(id, nick, "10", "1", video,
     * avatar, goodsId) compiles because every parameter is a String, but it stores "10" in
     * headPortrait and "1" in goods.
     */
    public AwardRequest(String userId, String userNickName, String headPortrait, String goods, String goldNumber, String awardOrGift, String videoId) {
        this.userId = userId;
        this.goods = goods;
        this.userNickName = userNickName;
        this.goldNumber = goldNumber;
        this.awardOrGift = awardOrGift;
        this.videoId = videoId;
        this.headPortrait = headPortrait;
    }
}
