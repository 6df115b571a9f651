/*
 * Two-field holder whose flag starts false, so every option is unselected until a caller sets it;
 * the bean itself does not keep one choice at a time.
 */
package com.torrivo.svideo.bean;

/**
 * One answer option of a video quiz, built on the client from the quiz's option texts.
 */
public class DatiBean {
    private String options;
    /**
     * Client-side selection flag. Uses the isClick spelling, unlike RankingItemBean.
     */
    private boolean isClick;

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
