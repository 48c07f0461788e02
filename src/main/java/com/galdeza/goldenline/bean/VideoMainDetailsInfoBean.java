/*
 * Live detail answer: an integer code and a message, then data with the live's id, name, cover,
 * integer status and permit, pass, a long begin_time, notice time and counts as strings, the play,
 * preview and text-image addresses, a share address, and the chat room's wssUrl and roomId.
 */
package com.galdeza.goldenline.bean;

/** A live with its state, play addresses and chat room. */
public class VideoMainDetailsInfoBean implements java.io.Serializable {
    public int code;
    public String msg;
    public Data data;

    /**
     * Data must be Serializable as well; otherwise serializing the outer bean fails with
     * NotSerializableException when it reaches this field.
     */
    public static class Data implements java.io.Serializable {
        public String id;
        public String live_name;
        public String live_cover_url;
        public int live_status;
        public int live_permit;
        public String view_pass;
        public long begin_time;
        public String notifyBeginTime;
        public String appointCount;
        public String play_count;
        public String play_m3u8_url;
        public String new_play_url;
        public String live_before_url;
        public String live_text_imgs;
        public String share_url;
        public String wssUrl;
        public String roomId;
    }
}
