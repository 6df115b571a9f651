/*
 * Reply of code, msg and a data object with two String fields.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of the cash-out rule. ratio and minEth are Strings because callers pass them to
 * Integer.valueOf; Gson also reads a JSON number into a String field.
 */
public class GetCashRuleBean {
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
         * Integer.valueOf throws NumberFormatException on null, empty or decimal text such as
         * "1.5", so callers must guard the call.
         */
        private String ratio;
        private String minEth;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * Returned as text; compare it only after parsing, because string order puts "100" before
         * "20".
         */
        public String getMinEth() {
            return minEth;
        }

        public void setMinEth(String minEth) {
            this.minEth = minEth;
        }
    }
}
