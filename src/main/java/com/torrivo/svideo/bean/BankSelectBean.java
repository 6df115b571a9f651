/*
 * Plain two-field holder: callers set the name once and flip the flag with setClicked, and a new
 * instance starts unselected because a boolean field defaults to false.
 */
package com.torrivo.svideo.bean;

/**
 * One row of the bank picker: a bank name plus a selection flag. Built on the client, never
 * parsed. Uses the isClicked spelling, as RankingItemBean does.
 */
public class BankSelectBean {
    private String bankName;
    /**
     * Client-side selection flag; never part of a server reply.
     */
    private boolean isClicked;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
