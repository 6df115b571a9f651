/*
 * Holds a reward result in the same layout as RankingListBean: a status code, a message and a list
 * of per-user DataBean entries, all plain fields with pass-through getters and setters. The entry
 * fields match the ranking entry by name with three differences: promteNum is Object instead of
 * int, active is double instead of Object, and there is no likeNum. Unset int and double fields
 * read 0, and unset references, including the list, read null.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * This class and RankingListBean share no supertype, so code handling both must branch on the
 * concrete class or copy fields one by one.
 */
public class RewardListBean {

    private int code;
    private String msg;
    /**
     * Holds entries of this class's own DataBean, a distinct type from RankingListBean.DataBean
     * even though the names match.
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

    /**
     * Hands out the stored list reference itself; a list that was never set is returned as null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying it and without a null check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Per-user entry with no logic; every value is kept exactly as set. Object-typed fields accept
     * any value and need a type check or cast on read.
     */
    public static class DataBean {

        private Object id;
        private String nickName;
        private Object username;
        private Object gender;
        private int age;
        private Object birthDay;
        private Object idNumUrl;
        private Object faceUrl;
        private Object idNum;
        private Object mobile;
        private Object inviteCode;
        private Object realName;
        private Object headUrl;
        private Object password;
        private Object createDate;
        private Object setPrivacy;
        private Object equNum;
        private Object ocrName;
        private int level;
        /**
         * Object here, unlike the int promteNum of the ranking entry, so an unset value reads null
         * rather than 0, and a number read back must be cast from whatever type was stored.
         */
        private Object promteNum;
        private int activeLevel;
        private Object myInviteCode;
        private Object bankNum;
        private Object bankName;
        private Object agreement;
        /**
         * The only double field in either entry type. An unset value reads 0.0, so 0.0 alone does
         * not show whether the value was ever set.
         */
        private double active;
        private Object updateDate;
        private Object status;
        private Object orderRp;
        private Object userNum;
        private Object cardNum;
        private Object signature;
        private Object relationShip;
        private Object follows;
        private Object fans;
        private Object likes;
        /**
         * Last field of the entry; unlike the ranking entry there is no likeNum after likes.
         */
        private Object totalCashOut;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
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

        public Object getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(Object faceUrl) {
            this.faceUrl = faceUrl;
        }

        public Object getIdNum() {
            return idNum;
        }

        public void setIdNum(Object idNum) {
            this.idNum = idNum;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(Object inviteCode) {
            this.inviteCode = inviteCode;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(Object headUrl) {
            this.headUrl = headUrl;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getSetPrivacy() {
            return setPrivacy;
        }

        /**
         * Stores into the field named setPrivacy; the doubled prefix comes from that field name,
         * and the method only assigns.
         */
        public void setSetPrivacy(Object setPrivacy) {
            this.setPrivacy = setPrivacy;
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

        /**
         * Any Object, or null, can be stored here, so a caller expecting a number should test with
         * instanceof Number before casting.
         */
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

        public Object getAgreement() {
            return agreement;
        }

        public void setAgreement(Object agreement) {
            this.agreement = agreement;
        }

        /**
         * Returns a primitive double, so it never yields null even when the value was never set.
         */
        public double  getActive() {
            return active;
        }

        public void setActive(double active) {
            this.active = active;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getOrderRp() {
            return orderRp;
        }

        public void setOrderRp(Object orderRp) {
            this.orderRp = orderRp;
        }

        public Object getUserNum() {
            return userNum;
        }

        public void setUserNum(Object userNum) {
            this.userNum = userNum;
        }

        public Object getCardNum() {
            return cardNum;
        }

        public void setCardNum(Object cardNum) {
            this.cardNum = cardNum;
        }

        public Object getSignature() {
            return signature;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public Object getRelationShip() {
            return relationShip;
        }

        public void setRelationShip(Object relationShip) {
            this.relationShip = relationShip;
        }

        public Object getFollows() {
            return follows;
        }

        public void setFollows(Object follows) {
            this.follows = follows;
        }

        public Object getFans() {
            return fans;
        }

        public void setFans(Object fans) {
            this.fans = fans;
        }

        public Object getLikes() {
            return likes;
        }

        public void setLikes(Object likes) {
            this.likes = likes;
        }

        public Object getTotalCashOut() {
            return totalCashOut;
        }

        public void setTotalCashOut(Object totalCashOut) {
            this.totalCashOut = totalCashOut;
        }

    }
}
