/*
 * Holds the login reply, whose payload joins a token string with a nested UserBean describing the
 * logged-in account. Every member is a plain getter or setter, so the token and the user are
 * independent and either may be null while the other is set. Nothing here checks the token or
 * keeps it anywhere else.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of the login: the token plus the logged-in user.
 */
public class LoginInfo {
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
         * Kept exactly as stored, with no trimming or format check, so both null and an empty
         * string are possible values.
         */
        private String token;
        /**
         * Nested object that stays null until setUser runs, so reading any user field needs a null
         * check first.
         */
        private UserBean user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            /**
             * The id is a String rather than a number, so comparisons must use equals, not ==.
             */
            private String id;
            private String username;
            private String mobile;
            private String nickName;
            /**
             * faceUrl is stored as plain text and is not parsed or validated here.
             */
            private String faceUrl;
            /**
             * Reads 0 when never set, which looks the same as an explicit level 0.
             */
            private int level;
            /**
             * Real-name state as a number, not a name.
             */
            private int realName;
            /**
             * Bank name and number are both Strings, so leading zeros in the number survive; the
             * two are set independently.
             */
            private String bankName;
            private String bankNum;
            /**
             * May be null.
             */
            private String inviteLevel;

            /**
             * Each accessor below returns the field as stored, with no copying or defaulting.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getRealName() {
                return realName;
            }

            public void setRealName(int realName) {
                this.realName = realName;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankNum() {
                return bankNum;
            }

            public void setBankNum(String bankNum) {
                this.bankNum = bankNum;
            }

            public String getInviteLevel() {
                return inviteLevel;
            }

            public void setInviteLevel(String inviteLevel) {
                this.inviteLevel = inviteLevel;
            }
        }
    }
}
