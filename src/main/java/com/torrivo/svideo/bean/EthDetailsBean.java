/*
 * Same layout as the diamond ledger: data carries a total and a page of rows, each with an int
 * type, a double sto amount, a mobile and a date text.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the STO ledger page.
 */
public class EthDetailsBean {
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
         * Reported count of all entries; it stays 0 when the key is absent and does not follow
         * list.size().
         */
        private int total;
        /**
         * Null when absent, so callers check both data and list before use.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Kind of entry, 1 to 4. Passed on as an int Intent extra.
             */
            private int type;
            /**
             * Passed on as a double Intent extra.
             */
            private double sto;
            /**
             * Mobile number as sent; null when the key is absent.
             */
            private String mobile;
            private String createDate;

            /**
             * An absent type reads 0, which lies outside the 1 to 4 range and matches no kind.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Receivers read it back with getDoubleExtra; getIntExtra on the same key returns its
             * default value.
             */
            public double getSto() {
                return sto;
            }

            public void setSto(double sto) {
                this.sto = sto;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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
