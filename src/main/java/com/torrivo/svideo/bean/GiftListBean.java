/*
 * data wraps a list of gifts, each with an id, a name, a picture, a jewel price and a selection
 * flag. The flag is set only on the client and starts false after each parse, so reloading the
 * list drops any selection.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the gift list. Each gift also carries the client's selection flag.
 */
public class GiftListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Callers switch on it ("1" to "8"); a numeric JSON id parses into it as well.
             */
            private String id;
            private String name;
            /**
             * Picture path as sent; null when the key is absent.
             */
            private String pic;
            /**
             * Price as a double; a missing key reads 0.0.
             */
            private double jewel;
            /**
             * Client-side selection flag; never part of a server reply.
             */
            private boolean isClick;

            /**
             * A switch on a String compares with equals, so "01" or " 1" matches no case; a JSON
             * number 1 arrives as "1" but 1.0 arrives as "1.0", and a null id throws
             * NullPointerException in a switch.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public double getJewel() {
                return jewel;
            }

            public void setJewel(double jewel) {
                this.jewel = jewel;
            }

            /**
             * Nothing keeps one gift selected at a time; callers must clear the others themselves.
             */
            public boolean isClick() {
                return isClick;
            }

            public void setClick(boolean click) {
                isClick = click;
            }
        }
    }
}
