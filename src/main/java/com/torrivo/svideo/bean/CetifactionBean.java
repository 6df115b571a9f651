/*
 * Holds a response with an int code, a msg string and a DataBean. DataBean carries one account's
 * level, invite, reward, coin and auth values together with two lists of user records, typed
 * RealName0UserBean and RealName1UserBean. Each class is plain storage: setters assign and getters
 * return the stored value or reference, with no checks, copies or defaults beyond Java's own.
 * Fields typed Object accept any value, so a reader must test the runtime type before casting. The
 * two record classes have the same fields, except that RealName1UserBean adds rp.
 */
package com.torrivo.svideo.bean;

import java.util.List;

public class CetifactionBean {
    /**
     * Defaults to 0 when never set, so an absent code and an explicit 0 cannot be told apart.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so a caller chaining getData().getLevel() needs a null check
     * first.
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

    /**
     * Returns the stored DataBean itself, so changes made through it alter this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference, so the caller and this bean share one DataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created without an outer CetifactionBean instance.
     */
    public static class DataBean {
        /**
         * Stored and returned exactly as assigned; nothing here gives it a more specific type.
         */
        private Object ruleLevelList;
        private String id;
        private String userId;
        /**
         * level and activeLevel are ints that read as 0 when never set.
         */
        private int level;
        private int activeLevel;
        private Object activeName;
        /**
         * A double here, while both record classes below keep active as an int.
         */
        private double active;
        /**
         * A String here and in both record classes, while the records' myInviteCode is an Object.
         */
        private String inviteCode;
        /**
         * int counts that default to 0; nothing here stops a negative or inconsistent value, such
         * as inviteNumAuth greater than inviteNum.
         */
        private int inviteNum;
        private int inviteNumAuth;
        /**
         * Order values are ints and reward values are doubles, so an orderCoin of 3 and a
         * rewardCoin of 1.5 can be stored side by side with no rounding of the reward.
         */
        private int orderCoin;
        private double rewardCoin;
        private int orderActive;
        private double rewardActive;
        /**
         * Each auth field is a plain int defaulting to 0, and this class gives no meaning to any
         * particular value.
         */
        private int livingAuth;
        private int idAuth;
        private int bankAuth;
        /**
         * coin is a double while frozenCoin and todayRewardCoin are Object, so only coin can be
         * used in arithmetic without a cast.
         */
        private double coin;
        private Object frozenCoin;
        private Object creator;
        /**
         * A String here but an Object in both record classes, so the same name needs different
         * handling depending on the class.
         */
        private String createDate;
        private Object updateDate;
        private Object todayRewardCoin;
        /**
         * Object, so reading it as a String needs a type check first.
         */
        private Object downloadUrl;
        /**
         * Both lists stay null until set, and the declared element type decides which record class
         * each entry is.
         */
        private List<RealName0UserBean> realName0User;
        private List<RealName1UserBean> realName1User;

        public Object getRuleLevelList() {
            return ruleLevelList;
        }

        public void setRuleLevelList(Object ruleLevelList) {
            this.ruleLevelList = ruleLevelList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getActiveLevel() {
            return activeLevel;
        }

        public void setActiveLevel(int activeLevel) {
            this.activeLevel = activeLevel;
        }

        public Object getActiveName() {
            return activeName;
        }

        public void setActiveName(Object activeName) {
            this.activeName = activeName;
        }

        public double getActive() {
            return active;
        }

        public void setActive(double active) {
            this.active = active;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public int getInviteNumAuth() {
            return inviteNumAuth;
        }

        public void setInviteNumAuth(int inviteNumAuth) {
            this.inviteNumAuth = inviteNumAuth;
        }

        public int getOrderCoin() {
            return orderCoin;
        }

        public void setOrderCoin(int orderCoin) {
            this.orderCoin = orderCoin;
        }

        public double getRewardCoin() {
            return rewardCoin;
        }

        public void setRewardCoin(double rewardCoin) {
            this.rewardCoin = rewardCoin;
        }

        public int getOrderActive() {
            return orderActive;
        }

        public void setOrderActive(int orderActive) {
            this.orderActive = orderActive;
        }

        public double getRewardActive() {
            return rewardActive;
        }

        public void setRewardActive(double rewardActive) {
            this.rewardActive = rewardActive;
        }

        public int getLivingAuth() {
            return livingAuth;
        }

        public void setLivingAuth(int livingAuth) {
            this.livingAuth = livingAuth;
        }

        public int getIdAuth() {
            return idAuth;
        }

        public void setIdAuth(int idAuth) {
            this.idAuth = idAuth;
        }

        public int getBankAuth() {
            return bankAuth;
        }

        public void setBankAuth(int bankAuth) {
            this.bankAuth = bankAuth;
        }

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public Object getFrozenCoin() {
            return frozenCoin;
        }

        public void setFrozenCoin(Object frozenCoin) {
            this.frozenCoin = frozenCoin;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getTodayRewardCoin() {
            return todayRewardCoin;
        }

        public void setTodayRewardCoin(Object todayRewardCoin) {
            this.todayRewardCoin = todayRewardCoin;
        }

        public Object getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(Object downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean.
         */
        public List<RealName0UserBean> getRealName0User() {
            return realName0User;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to that list show through
         * getRealName0User.
         */
        public void setRealName0User(List<RealName0UserBean> realName0User) {
            this.realName0User = realName0User;
        }

        /**
         * Shared in the same way as getRealName0User: the list returned is the one stored.
         */
        public List<RealName1UserBean> getRealName1User() {
            return realName1User;
        }

        public void setRealName1User(List<RealName1UserBean> realName1User) {
            this.realName1User = realName1User;
        }

        /**
         * Static nested record class with the same fields as RealName1UserBean except rp; the two
         * share no supertype besides Object, so code must handle each type separately.
         */
        public static class RealName0UserBean {
            private String id;
            private Object createDate;
            private String nickName;
            private String username;
            private Object gender;
            private Object birthDay;
            private Object idNumUrl;
            /**
             * faceUrl is a String while headUrl and idNumUrl are Object.
             */
            private String faceUrl;
            private Object idNum;
            private String mobile;
            private String inviteCode;
            private Object equNum;
            private Object ocrName;
            /**
             * level, age, activeLevel, realName, setPrivacy and active are ints that read as 0
             * when never set.
             */
            private int level;
            /**
             * Object, so any value assigned is kept and returned unchanged.
             */
            private Object password;
            private int age;
            private Object promteNum;
            private int activeLevel;
            private Object myInviteCode;
            private int realName;
            private Object bankNum;
            private Object bankName;
            private Object headUrl;
            /**
             * The field name starts with set, so its accessors are getSetPrivacy and
             * setSetPrivacy.
             */
            private int setPrivacy;
            private Object agreement;
            private String signature;
            /**
             * An int here but a double in DataBean, so copying DataBean.active into this field
             * needs a cast that drops any fraction, turning 2.7 into 2.
             */
            private int active;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getGender() {
                return gender;
            }

            public void setGender(Object gender) {
                this.gender = gender;
            }

            public Object getBirthDay() {
                return birthDay;
            }

            public void setBirthDay(Object birthDay) {
                this.birthDay = birthDay;
            }

            public Object getIdNumUrl() {
                return idNumUrl;
            }

            public void setIdNumUrl(Object idNumUrl) {
                this.idNumUrl = idNumUrl;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public Object getIdNum() {
                return idNum;
            }

            public void setIdNum(Object idNum) {
                this.idNum = idNum;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public Object getEquNum() {
                return equNum;
            }

            public void setEquNum(Object equNum) {
                this.equNum = equNum;
            }

            public Object getOcrName() {
                return ocrName;
            }

            public void setOcrName(Object ocrName) {
                this.ocrName = ocrName;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public Object getPromteNum() {
                return promteNum;
            }

            public void setPromteNum(Object promteNum) {
                this.promteNum = promteNum;
            }

            public int getActiveLevel() {
                return activeLevel;
            }

            public void setActiveLevel(int activeLevel) {
                this.activeLevel = activeLevel;
            }

            public Object getMyInviteCode() {
                return myInviteCode;
            }

            public void setMyInviteCode(Object myInviteCode) {
                this.myInviteCode = myInviteCode;
            }

            /**
             * 0 is both the default and an assignable value, so an unset realName and an explicit
             * 0 look the same.
             */
            public int getRealName() {
                return realName;
            }

            public void setRealName(int realName) {
                this.realName = realName;
            }

            public Object getBankNum() {
                return bankNum;
            }

            public void setBankNum(Object bankNum) {
                this.bankNum = bankNum;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(Object headUrl) {
                this.headUrl = headUrl;
            }

            public int getSetPrivacy() {
                return setPrivacy;
            }

            public void setSetPrivacy(int setPrivacy) {
                this.setPrivacy = setPrivacy;
            }

            public Object getAgreement() {
                return agreement;
            }

            public void setAgreement(Object agreement) {
                this.agreement = agreement;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }
        }

        /**
         * Mirrors RealName0UserBean field for field and accessor for accessor, with rp added.
         */
        public static class RealName1UserBean {
            private String id;
            private Object createDate;
            private String nickName;
            private String username;
            private Object gender;
            private Object birthDay;
            private Object idNumUrl;
            private String faceUrl;
            private Object idNum;
            private String mobile;
            private String inviteCode;
            private Object equNum;
            private Object ocrName;
            private int level;
            private Object password;
            private int age;
            private Object promteNum;
            private int activeLevel;
            private Object myInviteCode;
            private int realName;
            private Object bankNum;
            private Object bankName;
            private Object headUrl;
            private int setPrivacy;
            private Object agreement;
            private String signature;
            private int active;
            /**
             * The only field in this file without private: it is package-private, so other classes
             * in com.torrivo.svideo.bean can read and write it directly, bypassing getRp and
             * setRp.
             */
            double rp;

            /**
             * 0.0 when never set.
             */
            public double getRp() {
                return rp;
            }

            public void setRp(double rp) {
                this.rp = rp;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getGender() {
                return gender;
            }

            public void setGender(Object gender) {
                this.gender = gender;
            }

            public Object getBirthDay() {
                return birthDay;
            }

            public void setBirthDay(Object birthDay) {
                this.birthDay = birthDay;
            }

            public Object getIdNumUrl() {
                return idNumUrl;
            }

            public void setIdNumUrl(Object idNumUrl) {
                this.idNumUrl = idNumUrl;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public Object getIdNum() {
                return idNum;
            }

            public void setIdNum(Object idNum) {
                this.idNum = idNum;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public Object getEquNum() {
                return equNum;
            }

            public void setEquNum(Object equNum) {
                this.equNum = equNum;
            }

            public Object getOcrName() {
                return ocrName;
            }

            public void setOcrName(Object ocrName) {
                this.ocrName = ocrName;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public Object getPromteNum() {
                return promteNum;
            }

            public void setPromteNum(Object promteNum) {
                this.promteNum = promteNum;
            }

            public int getActiveLevel() {
                return activeLevel;
            }

            public void setActiveLevel(int activeLevel) {
                this.activeLevel = activeLevel;
            }

            public Object getMyInviteCode() {
                return myInviteCode;
            }

            public void setMyInviteCode(Object myInviteCode) {
                this.myInviteCode = myInviteCode;
            }

            public int getRealName() {
                return realName;
            }

            public void setRealName(int realName) {
                this.realName = realName;
            }

            public Object getBankNum() {
                return bankNum;
            }

            public void setBankNum(Object bankNum) {
                this.bankNum = bankNum;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(Object headUrl) {
                this.headUrl = headUrl;
            }

            /**
             * As in RealName0UserBean, the field setPrivacy is read through getSetPrivacy.
             */
            public int getSetPrivacy() {
                return setPrivacy;
            }

            public void setSetPrivacy(int setPrivacy) {
                this.setPrivacy = setPrivacy;
            }

            public Object getAgreement() {
                return agreement;
            }

            public void setAgreement(Object agreement) {
                this.agreement = agreement;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            /**
             * An int, unlike DataBean.active, which is a double.
             */
            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }
        }
    }
}
