/*
 * Holds the reply for another user's profile: the payload pairs a UserDTOBean, with display fields
 * and counters, and a UserInfoDTOBean, with the invite code. The two parts are set separately, so
 * either may be null while the other is filled.
 */
package com.torrivo.svideo.bean;

/**
 * Reply of another user's profile, looked up by user id.
 */
public class UserInfoFromUserIdBean {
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
         * Both nested objects stay null until their setters run, so reading userDTO.nickName needs
         * a check on data and on userDTO.
         */
        private UserDTOBean userDTO;
        private UserInfoDTOBean userInfoDTO;

        public UserDTOBean getUserDTO() {
            return userDTO;
        }

        public void setUserDTO(UserDTOBean userDTO) {
            this.userDTO = userDTO;
        }

        public UserInfoDTOBean getUserInfoDTO() {
            return userInfoDTO;
        }

        public void setUserInfoDTO(UserInfoDTOBean userInfoDTO) {
            this.userInfoDTO = userInfoDTO;
        }

        public static class UserDTOBean {
            private String nickName;
            private String signature;
            /**
             * headUrl is plain text and is not validated here.
             */
            private String headUrl;
            /**
             * FOLLOW, TWOFOLLOW, NOONE or FANS.
             */
            private String relationShip;
            /**
             * A String, unlike follows and fans; callers parse it with Integer.parseInt.
             */
            private String likes;
            /**
             * These ints read 0 when never set and, unlike likes, need no parsing.
             */
            private int follows;
            private int fans;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getRelationShip() {
                return relationShip;
            }

            /**
             * Stores any string; values outside the four listed ones are not rejected.
             */
            public void setRelationShip(String relationShip) {
                this.relationShip = relationShip;
            }

            /**
             * Returns the raw text; Integer.parseInt throws NumberFormatException when it is null,
             * empty or not a whole number, such as "1.5" or "12k".
             */
            public String getLikes() {
                return likes;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public int getFollows() {
                return follows;
            }

            /**
             * Setters accept negative counts; nothing here checks the range.
             */
            public void setFollows(int follows) {
                this.follows = follows;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }
        }

        public static class UserInfoDTOBean {
            /**
             * Same field name as InviteUserBean's, but a separate class; the two are not linked.
             */
            private String inviteCode;

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }
        }
    }
}
