/*
 * data holds a total plus one page of rows. Each row carries an int type, a double jewel amount
 * and a date text, plus toMobile, giftPic and giftName, any of which may be null when its key is
 * absent. total is reported separately and does not follow list.size().
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the diamond ledger page.
 */
public class DimondsDetailsBean {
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
         * Reported count of all entries, independent of list.size(); 0 when the key is absent.
         */
        private int total;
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
             * Kind of entry: 1, 2, 3, 4 or 7. Passed on as an int Intent extra.
             */
            private int type;
            /**
             * Passed on as a double Intent extra.
             */
            private double jewel;
            /**
             * Raw date text as sent; not parsed here.
             */
            private String createDate;
            /**
             * Mobile number as sent; null when the key is absent.
             */
            private String toMobile;
            /**
             * Picture path as sent; null when the key is absent.
             */
            private String giftPic;
            private String giftName;

            /**
             * An absent key reads 0, which matches none of the listed kinds.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Receivers must read it back with getDoubleExtra; getIntExtra on the same key returns
             * its default value.
             */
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

            public String getToMobile() {
                return toMobile;
            }

            public void setToMobile(String toMobile) {
                this.toMobile = toMobile;
            }

            public String getGiftPic() {
                return giftPic;
            }

            public void setGiftPic(String giftPic) {
                this.giftPic = giftPic;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }
        }
    }
}
