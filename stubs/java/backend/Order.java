/*
 * Part of the stand-in for the app's backend (see BackendServer): a withdraw order (kind
 * "withdraw", amount in coins, state 0 = pending) or a recharge order (kind "recharge", amount =
 * rp, state 0 = unpaid). The public getters are for tests that check the state.
 */
package backend;

public class Order {
    String id;
    String userId;
    String kind;
    double amount;
    double jewel;
    String goodsId;
    int form;
    String channel;
    int state;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getKind() {
        return kind;
    }

    public double getAmount() {
        return amount;
    }

    public double getJewel() {
        return jewel;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getForm() {
        return form;
    }

    public String getChannel() {
        return channel;
    }

    public int getState() {
        return state;
    }
}
