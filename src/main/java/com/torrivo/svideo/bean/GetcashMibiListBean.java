/*
 * Reply of code, msg and a list of amount options, each a coin value plus a client-side selection
 * flag that starts false after every parse.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Cash-out amount options. The shape of the reply is assumed; nothing parses it yet.
 */
public class GetcashMibiListBean {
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
        /**
         * Amount as a double; a missing key reads 0.0.
         */
        private double coin;
        /**
         * Client-side selection flag; never part of a server reply.
         */
        private boolean isClicked;

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        /**
         * The bean keeps no single-choice rule; a caller that wants one option selected must clear
         * the rest itself.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }
}
