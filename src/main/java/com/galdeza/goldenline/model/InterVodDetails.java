/*
 * Program detail with lists of cut-in ads, product ads and recommended programs, plus a rule
 * string.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterVodDetails extends Program {
    private List<AdCut> cutad;
    private List<AdProduct> productad;
    /**
     * Starts with a fixed HTML text, which getRule returns until setRule replaces it.
     */
    private String rule = "<html><body><p> 请您在互动开始后尽快参与，答题越快越准排名越高 </p><p> 玩法一：回答与栏目相关的趣味益智题 </p><p> 玩法二：根据栏目实时进程进行各环节竞猜 </p><p> 我们将为您推荐最精彩的栏目互动安排 </p><p> 祝您玩的开心！ </p></body></html>";
    private List<Program> recommend;

    public List<AdCut> getCutad() {
        return cutad;
    }

    public void setCutad(List<AdCut> cutad) {
        this.cutad = cutad;
    }

    public List<AdProduct> getProductad() {
        return productad;
    }

    public void setProductad(List<AdProduct> productad) {
        this.productad = productad;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<Program> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Program> recommend) {
        this.recommend = recommend;
    }
}
