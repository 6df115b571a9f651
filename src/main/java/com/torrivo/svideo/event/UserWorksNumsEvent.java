/*
 * Carries one int works count, stored without range checks and matching WorksNumsEvent field for
 * field.
 */
package com.torrivo.svideo.event;

public class UserWorksNumsEvent {
    private int worksNums;

    public UserWorksNumsEvent(int worksNums) {
        this.worksNums = worksNums;
    }

    public int getWorksNums() {
        return worksNums;
    }

    public void setWorksNums(int worksNums) {
        this.worksNums = worksNums;
    }
}
