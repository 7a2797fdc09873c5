package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * @描述: 多币种信息
 */
@Keep
public final class CoinInfo {
    /**
     * The defaults are only placeholders that a parsed response or the setters overwrite; a
     * balance missing from the payload stays zero.
     */
    public int cointype = 1;
    public int coin = 0;
    public int freezecoin = 0;
    public int shopcoin = 0;
    public int shopfreezecoin = 0;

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
