/*
 * Describes one charge option: its id, a money amount and a coin amount.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Charge {
    public String id;
    /**
     * Named coin in code but read from the virtual_currency JSON key.
     */
    @SerializedName("virtual_currency")
    public float coin;
    public float money;


    public final float getCoin() {
        return this.coin;
    }

    public final String getId() {
        return this.id;
    }

    public final float getMoney() {
        return this.money;
    }

    public final void setCoin(float coin) {
        this.coin = coin;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMoney(float money) {
        this.money = money;
    }
}
