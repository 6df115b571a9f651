/*
 * Pairs an invite count kept as a String with a CetifactionBean, both package-visible fields set
 * together by the constructor. Neither is checked, so either may be null, and each has its own
 * getter and setter.
 */
package com.torrivo.svideo.event;

import com.torrivo.svideo.bean.CetifactionBean;

/**
 * @function 通知邀请认证是否完成
 */

public class InviteNumEvent {
    String inviteNums;
    CetifactionBean cetifactionBean;

    public InviteNumEvent(String inviteNums, CetifactionBean cetifactionBean) {
        this.inviteNums = inviteNums;
        this.cetifactionBean = cetifactionBean;
    }

    public CetifactionBean getCetifactionBean() {
        return cetifactionBean;
    }

    public void setCetifactionBean(CetifactionBean cetifactionBean) {
        this.cetifactionBean = cetifactionBean;
    }

    public String getInviteNums() {
        return inviteNums;
    }

    public void setInviteNums(String inviteNums) {
        this.inviteNums = inviteNums;
    }
}
