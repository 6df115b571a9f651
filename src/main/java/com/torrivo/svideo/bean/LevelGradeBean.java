/*
 * Holds a reply with a status code, a message and a list of DataBean entries; since DataBean
 * declares no members, each entry carries no readable values.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Declared for a level grade reply that nothing parses yet; the data shape is unknown.
 */
public class LevelGradeBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs; the list size is the only information it can give.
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

    /**
     * No members are known.
     */
    public static class DataBean {
    }
}
