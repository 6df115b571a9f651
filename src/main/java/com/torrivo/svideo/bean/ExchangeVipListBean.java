/*
 * Top-level code and msg, with data as a flat list of levels, each with an id, a name, a jewel
 * price, a required answer count and a jewel reward.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the VIP list: data is a plain array of VIP levels.
 */
public class ExchangeVipListBean {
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
        private String name;
        /**
         * Price as a double; a missing key reads 0.0.
         */
        private double needJewel;
        /**
         * Number of answers the level asks for; callers divide by it.
         */
        private int needAnswer;
        private double rewardJewel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getNeedJewel() {
            return needJewel;
        }

        public void setNeedJewel(double needJewel) {
            this.needJewel = needJewel;
        }

        /**
         * Returned as stored and reads 0 when the key is absent; dividing by that 0 throws
         * ArithmeticException in int arithmetic, while 10.0 / 0 gives Infinity and 0.0 / 0 gives
         * NaN.
         */
        public int getNeedAnswer() {
            return needAnswer;
        }

        public void setNeedAnswer(int needAnswer) {
            this.needAnswer = needAnswer;
        }

        /**
         * Reward as a double; a missing key reads 0.0.
         */
        public double getRewardJewel() {
            return rewardJewel;
        }

        public void setRewardJewel(double rewardJewel) {
            this.rewardJewel = rewardJewel;
        }
    }
}
