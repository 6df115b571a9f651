/*
 * Holds one int works count, set by the constructor and overwritable through setWorksNums with no
 * range check.
 */
package com.torrivo.svideo.event;

/**
 *
 * @function 个人主页保存的作品数
 */

public class WorksNumsEvent {
    private int worksNums;

    public WorksNumsEvent(int worksNums) {
        this.worksNums = worksNums;
    }

    public int getWorksNums() {
        return worksNums;
    }

    public void setWorksNums(int worksNums) {
        this.worksNums = worksNums;
    }
}
