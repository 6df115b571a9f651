/*
 * Holds the price chart reply as a list of points, each a double price paired with a date string;
 * the points keep whatever order the list was given.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the price chart: data is a plain array of price points.
 */
public class LineNewChartBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs; nothing here sorts the list or checks for duplicate dates.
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
         * A double, so prices keep their decimals, subject to binary floating-point rounding.
         */
        private double price;
        /**
         * Date text as sent by the server.
         */
        private String priceDate;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPriceDate() {
            return priceDate;
        }

        public void setPriceDate(String priceDate) {
            this.priceDate = priceDate;
        }
    }
}
