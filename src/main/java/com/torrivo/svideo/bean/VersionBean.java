/*
 * Holds the version check reply, whose payload carries the version number, change text, download
 * location and forced-update flag, all as Strings.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of the app version check.
 */
public class VersionBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs, so a reply without data must be handled before any of its fields
     * are read.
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
        /**
         * A String, so the caller must parse versions before comparing them; plain string order
         * puts "1.10" before "1.9".
         */
        private String versionNum;
        private String versionContent;
        /**
         * Stored without validation; null if never set.
         */
        private String versionUrl;
        /**
         * "1" or "2" as text, not a boolean.
         */
        private String isForcedUpdate;

        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public void setVersionContent(String versionContent) {
            this.versionContent = versionContent;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public void setVersionUrl(String versionUrl) {
            this.versionUrl = versionUrl;
        }

        public String getIsForcedUpdate() {
            return isForcedUpdate;
        }

        /**
         * Accepts any text; checking it against "1" must use equals, since == compares references.
         */
        public void setIsForcedUpdate(String isForcedUpdate) {
            this.isForcedUpdate = isForcedUpdate;
        }
    }
}
