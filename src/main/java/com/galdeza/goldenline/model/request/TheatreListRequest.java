/*
 * Carries a theatre id and a page number, and lets Android pass them between components by writing
 * both ints into a Parcel and reading them back in the same order.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class TheatreListRequest implements Parcelable {

    int theatreId;
    int pageNum;

    public TheatreListRequest() {
    }

    public TheatreListRequest(int theatreId, int pageNum) {
        this.theatreId = theatreId;
        this.pageNum = pageNum;
    }

    /**
     * Reads the ints in the order writeToParcel wrote them, theatreId then pageNum; if either side
     * changes the order, the two values silently swap places.
     */
    protected TheatreListRequest(Parcel in) {
        theatreId = in.readInt();
        pageNum = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<TheatreListRequest> CREATOR = new Creator<TheatreListRequest>() {
        @Override
        public TheatreListRequest createFromParcel(Parcel in) {
            return new TheatreListRequest(in);
        }

        @Override
        public TheatreListRequest[] newArray(int size) {
            return new TheatreListRequest[size];
        }
    };

    /**
     * Zero means the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(theatreId);
        dest.writeInt(pageNum);
    }

    @Override
    public String toString() {
        return "TheatreListRequest{" +
            "theatreId=" + theatreId +
            '}';
    }
}
