/*
 * Holds a reply whose payload is a list of activity records, each with a source type, an amount
 * and a creation date string; every member is a plain getter or setter.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the activity (huoyuedu) record list: data is a plain array.
 */
public class HuoYueDuRecordBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs, so callers iterating it must check for null as well as for an empty
     * list.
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
        /**
         * Source of the activity: 1, 2 or 3.
         */
        private int type;
        /**
         * A double, so fractional amounts survive; no rounding is applied here.
         */
        private double active;
        private String createDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getActive() {
            return active;
        }

        public void setActive(double active) {
            this.active = active;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
