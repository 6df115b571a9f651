/*
 * Holds the logged-in user's information reply, splitting the payload into a UserBean with profile
 * and setting fields and a UserInfoBean with invite, activity, verification and linked-account
 * fields. Each part has its own setter, so either may be null while the other is filled. All
 * values are stored and returned as given, and numeric flags are not range checked.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of the logged-in user's information. The class name keeps the "Infomation" spelling the
 * callers use.
 */
public class UserInfomationBean {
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
        private UserBean user;
        /**
         * Both halves are null until set, so code reading userInfo.inviteCode must first check
         * data and userInfo.
         */
        private UserInfoBean userInfo;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserBean {
            private String nickName;
            /**
             * Named headUrl here, while LoginInfo's UserBean uses faceUrl for its picture field.
             */
            private String headUrl;
            private String signature;
            /**
             * Privacy setting, 1 or 2.
             */
            private int setPrivacy;
            /**
             * An int flag that reads 0 when never set; nothing limits it to particular values.
             */
            private int agreement;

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

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getSetPrivacy() {
                return setPrivacy;
            }

            /**
             * Named setSetPrivacy because the field is setPrivacy and the usual setter naming puts
             * set in front of it.
             */
            public void setSetPrivacy(int setPrivacy) {
                this.setPrivacy = setPrivacy;
            }

            public int getAgreement() {
                return agreement;
            }

            public void setAgreement(int agreement) {
                this.agreement = agreement;
            }
        }

        public static class UserInfoBean {
            /**
             * Separate from UserInfoFromUserIdBean's inviteCode; the classes share no type.
             */
            private String inviteCode;
            /**
             * orderActive and rewardActive are separate doubles and no total is computed here, so
             * a caller adds them itself, for example 12.5 plus 3.0 gives 15.5.
             */
            private double orderActive;
            private double rewardActive;
            /**
             * idAuth, livingAuth and bankAuth are independent int flags, each 0 until set; one
             * being set says nothing about the others.
             */
            private int idAuth;
            private int livingAuth;
            private int bankAuth;
            /**
             * Linked account ids are Strings that stay null until set; both null and an empty
             * string are possible.
             */
            private String alipayLoginId;
            private String wxOpenid;

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public double getOrderActive() {
                return orderActive;
            }

            public void setOrderActive(double orderActive) {
                this.orderActive = orderActive;
            }

            public double getRewardActive() {
                return rewardActive;
            }

            public void setRewardActive(double rewardActive) {
                this.rewardActive = rewardActive;
            }

            /**
             * Returns the raw int flag without turning it into a boolean.
             */
            public int getIdAuth() {
                return idAuth;
            }

            public void setIdAuth(int idAuth) {
                this.idAuth = idAuth;
            }

            public int getLivingAuth() {
                return livingAuth;
            }

            public void setLivingAuth(int livingAuth) {
                this.livingAuth = livingAuth;
            }

            public int getBankAuth() {
                return bankAuth;
            }

            public void setBankAuth(int bankAuth) {
                this.bankAuth = bankAuth;
            }

            public String getAlipayLoginId() {
                return alipayLoginId;
            }

            public void setAlipayLoginId(String alipayLoginId) {
                this.alipayLoginId = alipayLoginId;
            }

            public String getWxOpenid() {
                return wxOpenid;
            }

            public void setWxOpenid(String wxOpenid) {
                this.wxOpenid = wxOpenid;
            }
        }
    }
}
