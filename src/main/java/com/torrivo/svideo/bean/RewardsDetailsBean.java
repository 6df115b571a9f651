/*
 * Holds the wallet reward reply, nesting a list of reward rows inside the payload object; each row
 * has a remarks text, a double jewel amount and a creation date string.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the wallet reward page.
 */
public class RewardsDetailsBean {
    private int code;
    private String msg;
    /**
     * Two levels may be null, data itself and data.list, so a reader must check both before
     * iterating.
     */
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String remarks;
            /**
             * A double, so fractional jewel amounts are kept; negative values are not rejected
             * here.
             */
            private double jewel;
            /**
             * The date is kept as raw text; nothing here parses it or orders rows by it.
             */
            private String createDate;

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public double getJewel() {
                return jewel;
            }

            public void setJewel(double jewel) {
                this.jewel = jewel;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
