/*
 * MVodDetail subtype that adds four _a URL strings, with a toString built from inherited getters.
 * It also overrides toProgram to build a Program that includes these four URLs.
 */
package com.galdeza.goldenline.model;

public class MLiveDetail extends MVodDetail {
    private String MAM_VideoUrl_a;
    private String MAM_VideoLUrl_a;
    private String MAM_VideoHUrl_a;
    private String MAM_VideoUHUrl_a;

    public String getMAM_VideoUrl_a() {
        return MAM_VideoUrl_a;
    }

    public void setMAM_VideoUrl_a(String MAM_VideoUrl_a) {
        this.MAM_VideoUrl_a = MAM_VideoUrl_a;
    }

    public String getMAM_VideoLUrl_a() {
        return MAM_VideoLUrl_a;
    }

    public void setMAM_VideoLUrl_a(String MAM_VideoLUrl_a) {
        this.MAM_VideoLUrl_a = MAM_VideoLUrl_a;
    }

    public String getMAM_VideoHUrl_a() {
        return MAM_VideoHUrl_a;
    }

    public void setMAM_VideoHUrl_a(String MAM_VideoHUrl_a) {
        this.MAM_VideoHUrl_a = MAM_VideoHUrl_a;
    }

    public String getMAM_VideoUHUrl_a() {
        return MAM_VideoUHUrl_a;
    }

    public void setMAM_VideoUHUrl_a(String MAM_VideoUHUrl_a) {
        this.MAM_VideoUHUrl_a = MAM_VideoUHUrl_a;
    }

    @Override
    public String toString() {
        return "MLiveDetail{" +
                "title='" + getTitle() + '\'' +
                ", description='" + getDocDescription() + '\'' +
                ", image='" + getMAM_SmallPosterUrl() + '\'' +
                ", livePath='" + getMAM_VideoUrl() + '\'' +
                '}';
    }

    /**
     * The four _a fields fill the URL positions, and the rest come from inherited fields.
     * freePlayLength is multiplied by 1000L in long arithmetic, so 30 becomes 30000 with no int
     * overflow.
     */
    @Override
    public Program toProgram() {
        Program program = new Program(docID, MAM_CPNAME, MAM_SmallPosterUrl, type, MAM_VideoUrl_a, MAM_VideoLUrl_a,
                MAM_VideoHUrl_a, MAM_VideoUHUrl_a, MAM_VideoFlashUrl, docDescription, freePlayLength * 1000L, vip_product_id, MAM_CPNAME,
                MAM_ProducerID, MAM_VideoEditor, pageUrl, mediaId, title, MAM_NodeID, MAM_NodeName,MAM_TVColumMarkID,MAM_TVColumMarkName , retryFlag, CMSChannelName);

        return program;
    }
}
