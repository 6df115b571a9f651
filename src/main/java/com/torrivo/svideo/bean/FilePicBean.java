/*
 * Three-level reply: code, msg, and data holding only src. data may be null on a failed reply, so
 * callers test it before calling getSrc.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of the file upload: the stored path of the uploaded picture.
 */
public class FilePicBean {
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
         * Path as returned; no host is added here.
         */
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
