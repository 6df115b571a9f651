/*
 * Reply of code, msg and a list of deposit options, each with id, rp and jewel amounts plus a
 * selection flag. The flag sits beside the parsed fields, so a fresh parse always yields every
 * option unselected.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Deposit options. The shape of the reply is assumed; nothing parses it yet.
 */
public class DepositBean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * rp and jewel are doubles, and a missing key reads 0.0.
         */
        private double rp;
        private double jewel;
        /**
         * Client-side selection flag; never part of a server reply.
         */
        private boolean isClicked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getRp() {
            return rp;
        }

        public void setRp(double rp) {
            this.rp = rp;
        }

        public double getJewel() {
            return jewel;
        }

        public void setJewel(double jewel) {
            this.jewel = jewel;
        }

        /**
         * Nothing here keeps the flags exclusive; a caller that wants a single choice must clear
         * the other options itself.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }
}
