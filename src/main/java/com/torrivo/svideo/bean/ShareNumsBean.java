/*
 * Holds the share info reply: a rule object carrying shareNum and a list of share entries kept as
 * plain Object values.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the user's share info: the share rule plus the shares made. Only the number of
 * shares is used, so their rows are left untyped.
 */
public class ShareNumsBean {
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
         * Null until setRule runs.
         */
        private RuleBean rule;
        /**
         * A caller can compare shareInfo.size() with rule.shareNum, for example 3 entries against
         * a shareNum of 5 leaves 2; either object may still be null, so both need checking first.
         */
        private List<Object> shareInfo;

        public RuleBean getRule() {
            return rule;
        }

        public void setRule(RuleBean rule) {
            this.rule = rule;
        }

        public List<Object> getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(List<Object> shareInfo) {
            this.shareInfo = shareInfo;
        }

        public static class RuleBean {
            /**
             * An int that reads 0 when never set, so an unset rule reads as a shareNum of zero.
             */
            private int shareNum;

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }
        }
    }
}
