/*
 * Pairs a title string with an int value; the only constructor takes both, and the setters change
 * either one afterwards on the same instance.
 */
package com.torrivo.svideo.bean;

public class FragMyBean {
    private String text_title;
    private int text_img;

    public FragMyBean(String text_title, int text_img) {
        this.text_title = text_title;
        this.text_img = text_img;
    }

    public String getText_title() {
        return text_title;
    }

    public void setText_title(String text_title) {
        this.text_title = text_title;
    }

    public int getText_img() {
        return text_img;
    }

    public void setText_img(int text_img) {
        this.text_img = text_img;
    }
}
