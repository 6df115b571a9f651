package com.torrivo.svideo.event;

/**
 * @function 通知米币的数值变动
 */

public class MibiNumsEvent {
    String mibiNums;

    /**
     * The amount is a String but frozen is an int.
     */
    int frozen;
    public MibiNumsEvent(String mibiNums,int frozen) {
        this.mibiNums = mibiNums;
        this.frozen = frozen;
    }

    public String getMibiNums() {
        return mibiNums;
    }

    public void setMibiNums(String mibiNums) {
        this.mibiNums = mibiNums;
    }

    public int getFrozen() {
        return frozen;
    }

    public void setFrozen(int frozen) {
        this.frozen = frozen;
    }
}
