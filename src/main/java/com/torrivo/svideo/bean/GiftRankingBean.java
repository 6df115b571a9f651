/*
 * Reply of code, msg and a flat list of givers, each a nickname, a head picture, an invite code
 * and a gift total. data keeps the order in which it was sent, since nothing here sorts it.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of a video's gift ranking: data is a plain array of givers.
 */
public class GiftRankingBean {
    private int code;
    private String msg;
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
        private String nickName;
        /**
         * Picture URL as sent; null when the key is absent.
         */
        private String headUrl;
        private String inviteCode;
        /**
         * Gift total as a double, so a value such as 12.5 keeps its fraction; a missing key reads
         * 0.0.
         */
        private double gifts;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public double getGifts() {
            return gifts;
        }

        public void setGifts(double gifts) {
            this.gifts = gifts;
        }
    }
}
