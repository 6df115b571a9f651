/*
 * Holds the diamond account reply, whose payload has a double balance, an int frozen amount and a
 * double ratio, each reached by a plain getter and setter.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of the diamond account.
 */
public class MyDimondsAccount {
    private int code;
    private String msg;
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
         * balance is a double while the frozen amount is an int, so the frozen amount cannot hold
         * a fraction.
         */
        private double balance;
        /**
         * Spelled freezeBanlance, as the callers and the JSON key have it.
         */
        private int freezeBanlance;
        /**
         * Stored as given; nothing here applies the ratio to the balance.
         */
        private double ratio;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getFreezeBanlance() {
            return freezeBanlance;
        }

        public void setFreezeBanlance(int freezeBanlance) {
            this.freezeBanlance = freezeBanlance;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }
    }
}
