/*
 * The reply has code and msg at the top level and a data object that holds a total and one page of
 * rows. Field names must match the reply's keys, because a renamed field is simply left at its
 * default. Any getter can return null when its key is absent, data and list included.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the video comment list. The list rows are also built by hand after a comment is posted,
 * and total is then raised with setTotal.
 */
public class CommentListBean {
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
         * Reported count of all comments, independent of list.size(); it stays 0 when the key is
         * absent.
         */
        private int total;
        /**
         * Null when the key is missing; a caller that appends a hand-built row needs a non-null,
         * mutable list here.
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

        /**
         * One comment. Has the implicit public no-arg constructor, used for hand-built rows.
         */
        public static class ListBean {
            private String userId;
            private String nickName;
            /**
             * Avatar path without scheme; may be null, "null" or empty.
             */
            private String faceUrl;
            private String commContent;
            /**
             * Date text as sent by the server, or a literal text on hand-built rows.
             */
            private String createDate;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Returned as stored; callers must rule out null, the literal "null" and the empty
             * string before building an image URL from it.
             */
            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public String getCommContent() {
                return commContent;
            }

            public void setCommContent(String commContent) {
                this.commContent = commContent;
            }

            /**
             * Not parsed here, so display code gets the raw text unchanged.
             */
            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
