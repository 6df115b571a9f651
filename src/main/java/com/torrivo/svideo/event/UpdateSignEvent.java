/*
 * Carries a new sign text as given; the constructor stores it unchecked, so null or empty text
 * passes through.
 */
package com.torrivo.svideo.event;

public class UpdateSignEvent {
    private String signName;

    public UpdateSignEvent(String signName) {
        this.signName = signName;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }
}
