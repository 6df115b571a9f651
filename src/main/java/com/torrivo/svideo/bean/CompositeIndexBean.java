package com.torrivo.svideo.bean;

/**
 * One point of a composite index line: only its rate.
 */
public class CompositeIndexBean {
    private double rate;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
