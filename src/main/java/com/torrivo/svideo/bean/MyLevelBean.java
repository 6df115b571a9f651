/*
 * Holds the user level reply: the payload gives the current level, an inviteNumAuth count and a
 * list of rule rows, one per level. Each rule row has a population range, a percentage ratio and a
 * progress value. No method links the current level to its rule row, so a caller must search the
 * list by level itself.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the user's level, with the rules of every level.
 */
public class MyLevelBean {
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
         * Can be compared with RuleLevelListBean.level to pick the matching rule row; both are
         * ints, so == compares them exactly.
         */
        private int level;
        private int inviteNumAuth;
        /**
         * Null until setRuleLevelList runs; neither the order of the rows nor unique levels are
         * enforced here.
         */
        private List<RuleLevelListBean> ruleLevelList;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getInviteNumAuth() {
            return inviteNumAuth;
        }

        public void setInviteNumAuth(int inviteNumAuth) {
            this.inviteNumAuth = inviteNumAuth;
        }

        public List<RuleLevelListBean> getRuleLevelList() {
            return ruleLevelList;
        }

        public void setRuleLevelList(List<RuleLevelListBean> ruleLevelList) {
            this.ruleLevelList = ruleLevelList;
        }

        public static class RuleLevelListBean {
            private int level;
            /**
             * popuLow and popuHigh bound a range, but nothing checks that popuLow is not above
             * popuHigh.
             */
            private int popuLow;
            private int popuHigh;
            /**
             * Percentage: 5 means 5%.
             */
            private int ratio;
            /**
             * A double progress value stored as given and not clamped to any range.
             */
            private double process;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getPopuLow() {
                return popuLow;
            }

            public void setPopuLow(int popuLow) {
                this.popuLow = popuLow;
            }

            public int getPopuHigh() {
                return popuHigh;
            }

            public void setPopuHigh(int popuHigh) {
                this.popuHigh = popuHigh;
            }

            public int getRatio() {
                return ratio;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            public double getProcess() {
                return process;
            }

            public void setProcess(double process) {
                this.process = process;
            }
        }
    }
}
