package com.galdeza.goldenline.model.home;

/**
 * A row of a live room's contribution ranking: who gave how many coins. The natural order puts
 * the biggest contributor first.
 */
public class ContributionBean implements Comparable<ContributionBean> {

    private String userNickName;
    private String headPortrait;
    private int goldNumber;

    public String getUserNickName() {
        return userNickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getGoldNumber() {
        return goldNumber;
    }

    @Override
    public int compareTo(ContributionBean other) {
        return other.goldNumber < goldNumber ? -1 : (other.goldNumber == goldNumber ? 0 : 1);
    }
}
