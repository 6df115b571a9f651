/*
 * Holds a title and a clicked flag, both given to the only constructor; setClicked changes the
 * flag in place, so every holder of the same instance sees the new value.
 */
package com.torrivo.svideo.bean;

public class RankingItemBean {
    private String rankTitle;
    private boolean isClicked;

    public RankingItemBean(String rankTitle, boolean isClicked) {
        this.rankTitle = rankTitle;
        this.isClicked = isClicked;
    }

    public String getRankTitle() {
        return rankTitle;
    }

    public void setRankTitle(String rankTitle) {
        this.rankTitle = rankTitle;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
