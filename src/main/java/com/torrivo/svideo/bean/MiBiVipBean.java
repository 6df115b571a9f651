/*
 * Holds a wallet-style reply whose payload carries four double amounts: balance, balanceAmount,
 * freezeEth and freezeBalance. Each amount has its own getter and setter, and none is derived from
 * another.
 */
package com.torrivo.svideo.bean;

/**
 * Reply shared by the wallet balance and the user coin requests; the coin reply may fill only
 * balance.
 */
public class MiBiVipBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An amount never set stays 0.0, so an unset amount reads the same as a real zero balance.
         */
        private double balance;
        private double balanceAmount;
        /**
         * No total or difference is computed here; a caller wanting an available figure must
         * combine these fields itself.
         */
        private double freezeEth;
        private double freezeBalance;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(double balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public double getFreezeEth() {
            return freezeEth;
        }

        public void setFreezeEth(double freezeEth) {
            this.freezeEth = freezeEth;
        }

        public double getFreezeBalance() {
            return freezeBalance;
        }

        public void setFreezeBalance(double freezeBalance) {
            this.freezeBalance = freezeBalance;
        }
    }
}
