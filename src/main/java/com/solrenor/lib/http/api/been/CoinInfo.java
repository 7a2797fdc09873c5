package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * @描述: 多币种信息
 */
@Keep
public final class CoinInfo {
    /**
     * The defaults 1 to 5 are only placeholders that a parsed response or the setters overwrite; a
     * coin missing from the payload keeps its default.
     */
    public int cointype = 1;
    public int coin = 2;
    public int freezecoin = 3;
    public int shopcoin = 4;
    public int shopfreezecoin = 5;

    /**
     * Fields are public, so the getters and setters are not the only way to read or write them.
     */
    public final int getCoin() {
        return coin;
    }

    public final int getCointype() {
        return cointype;
    }

    public final int getFreezecoin() {
        return freezecoin;
    }

    public final int getShopcoin() {
        return shopcoin;
    }

    public final int getShopfreezecoin() {
        return shopfreezecoin;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public final void setFreezecoin(int freezecoin) {
        this.freezecoin = freezecoin;
    }

    public final void setShopcoin(int shopcoin) {

        this.shopcoin = shopcoin;
    }

    public final void setShopfreezecoin(int shopfreezecoin) {
        this.shopfreezecoin = shopfreezecoin;
    }
}
