/*
 * Top-level code and msg, with data as a list of entries, each a remarks text and a mobile number.
 * data may be null on an empty or failed reply, so callers check it before iterating.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the customer-service list: data is a plain array. The class name keeps the "Custome"
 * spelling the callers use.
 */
public class CustomeListBean {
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
         * Label text for the entry; null when the key is absent.
         */
        private String remarks;
        /**
         * Phone number to call; may be null.
         */
        private String mobile;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Returned as stored; a caller that dials it must handle null itself.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
