/*
 * Carries a new user name as given; nothing checks it, so null or empty text passes through
 * unchanged.
 */
package com.torrivo.svideo.event;

public class UpdateUserNameEvent {
    private String userName;

    public UpdateUserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
