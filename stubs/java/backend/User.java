/*
 * Part of the stand-in for the app's backend (see BackendServer): one user with its balances,
 * held in memory. Fields are filled from seed.json and changed by the routes; the public getters
 * are for tests that check the state.
 */
package backend;

public class User {
    String id;
    String mobile;
    String password;
    String username;
    String nickName;
    String signature;
    String faceUrl;
    int level;
    int realName;
    String inviteCode;
    String inviterId;
    String inviteLevel;
    int setPrivacy = 1;
    int agreement;
    int idAuth;
    int livingAuth;
    int bankAuth;
    String idCardPic;
    String livePic;
    String bankName;
    String bankNum;
    String bankHolder;
    String alipayLoginId;
    String reName;
    String wxOpenid;
    String tradePassword;
    double rp;
    double orderActive;
    double rewardActive;
    double hearts;
    double heartsFrozen;
    double coins;
    double frozenCoins;
    double freezeEth;
    double sto;
    String createDate;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviterId() {
        return inviterId;
    }

    public int getSetPrivacy() {
        return setPrivacy;
    }

    public int getIdAuth() {
        return idAuth;
    }

    public int getLivingAuth() {
        return livingAuth;
    }

    public int getBankAuth() {
        return bankAuth;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public String getLivePic() {
        return livePic;
    }

    public String getBankHolder() {
        return bankHolder;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getAlipayLoginId() {
        return alipayLoginId;
    }

    public String getReName() {
        return reName;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public double getRp() {
        return rp;
    }

    public double getRewardActive() {
        return rewardActive;
    }

    public double getHearts() {
        return hearts;
    }

    public double getCoins() {
        return coins;
    }

    public double getFrozenCoins() {
        return frozenCoins;
    }

    public double getSto() {
        return sto;
    }
}
