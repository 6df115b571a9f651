/*
 * Payment result; DepositActivity posts true after Alipay's 9000 status and closes only when isPay
 * is true.
 */
package com.torrivo.svideo.event;

public class AlipayEvent {
    private boolean isPay;

    public AlipayEvent(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }
}
