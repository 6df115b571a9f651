/*
 * Holds the task list reply: a list of task rows, each with a name, two answer counts, a jewel
 * reward and a state flag. All members are plain getters and setters.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the user's task list: data is a plain array.
 */
public class TaskListBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs.
     */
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
        private String vipName;
        /**
         * Both counts are stored separately and never compared here; a progress figure such as 3
         * of 5 comes from finishAnswer over needAnswer, and a needAnswer of 0 must be guarded
         * before dividing.
         */
        private int finishAnswer;
        private int needAnswer;
        /**
         * A double, so fractional rewards keep their decimals.
         */
        private double rewardJewel;
        /**
         * 0 unfinished, 1 finished.
         */
        private int state;

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public int getFinishAnswer() {
            return finishAnswer;
        }

        public void setFinishAnswer(int finishAnswer) {
            this.finishAnswer = finishAnswer;
        }

        public int getNeedAnswer() {
            return needAnswer;
        }

        public void setNeedAnswer(int needAnswer) {
            this.needAnswer = needAnswer;
        }

        public double getRewardJewel() {
            return rewardJewel;
        }

        public void setRewardJewel(double rewardJewel) {
            this.rewardJewel = rewardJewel;
        }

        /**
         * Returns the raw int, so any value other than 0 or 1 passes through unchanged.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
