/*
 * One layout serves three lists, so a change to any field affects every screen that parses it.
 * data holds a total and a page of users, and each user has an id, a nickname, an avatar, a
 * signature and a relation text.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply shared by the fans list, the follow list and the user search.
 */
public class FocusFansBean {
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
         * Reported count of all users, independent of list.size(); 0 when the key is absent.
         */
        private int total;
        /**
         * Null when absent; callers check both data and list before handing the rows on.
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
            private String id;
            private String nickName;
            /**
             * Avatar path without scheme; may be null or "null".
             */
            private String faceUrl;
            /**
             * Signature text; null when the key is absent.
             */
            private String signature;
            /**
             * FOLLOW, TWOFOLLOW, NOONE or FANS. Callers change it in place after a
             * follow or unfollow.
             */
            private String relationShip;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Returned as stored; callers must rule out null and the literal "null" before
             * building a URL from it.
             */
            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            /**
             * Returned as stored, with no check that it is one of the four listed values; null
             * when the key is absent.
             */
            public String getRelationShip() {
                return relationShip;
            }

            public void setRelationShip(String relationShip) {
                this.relationShip = relationShip;
            }
        }
    }
}
