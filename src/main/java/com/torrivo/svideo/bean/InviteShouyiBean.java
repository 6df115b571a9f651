/*
 * Holds the invite reward reply, whose payload splits reward rows into a history list and a today
 * list. TodayBean extends HistoryBean without adding members, so code written for a HistoryBean
 * also accepts a today row, but a List<TodayBean> is not a List<HistoryBean> under Java generics.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the invite rewards: the history and today lists have the same row shape but separate
 * row classes.
 */
public class InviteShouyiBean {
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
        private List<HistoryBean> history;
        /**
         * Either list stays null until its setter runs, so one may be filled while the other is
         * null.
         */
        private List<TodayBean> today;

        /**
         * Returns the stored reference itself, so changes to the returned list change this
         * object's state.
         */
        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        public List<TodayBean> getToday() {
            return today;
        }

        public void setToday(List<TodayBean> today) {
            this.today = today;
        }

        public static class HistoryBean {
            /**
             * Row fields read 0 until their setters run.
             */
            private int level;
            /**
             * Percentage shown as "(rate%)".
             */
            private int rate;
            /**
             * inviterNum is an int count and rewardAmount a double, so amounts may be fractional;
             * no total is derived from them here.
             */
            private int inviterNum;
            private double rewardAmount;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public int getInviterNum() {
                return inviterNum;
            }

            public void setInviterNum(int inviterNum) {
                this.inviterNum = inviterNum;
            }

            public double getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(double rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }

        /**
         * Same members as HistoryBean.
         */
        public static class TodayBean extends HistoryBean {
        }
    }
}
