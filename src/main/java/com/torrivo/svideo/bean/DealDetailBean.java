/*
 * data wraps a list of ledger rows, each with an int type code, a double coin amount and a date
 * text. Unlike DimondsDetailsBean and EthDetailsBean, data carries no total, only the list.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the deal (coin ledger) page.
 */
public class DealDetailBean {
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
         * Null when absent; a caller must check both data and list before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Kind of deal: 1, 2, 4, 5 or 6 are shown, any other value is not.
             */
            private int type;
            /**
             * Amount as a double, so it may carry a fraction; formatting it for display is left to
             * callers.
             */
            private double coin;
            /**
             * Raw date text, not parsed here.
             */
            private String createDate;

            /**
             * Returned as stored; an absent key reads 0, and leaving out unknown kinds happens in
             * callers, not here.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getCoin() {
                return coin;
            }

            public void setCoin(double coin) {
                this.coin = coin;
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
