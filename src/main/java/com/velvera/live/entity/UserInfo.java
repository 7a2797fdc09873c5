/*
 * Holds the signed-in user's profile as parsed by Gson and builds a styled currency string from
 * the decimal balance. getMoneyString formats money once and caches the result in moneyString.
 * setMoney clears that cache so the next read rebuilds it, while setMoneyString replaces the
 * cached value outright.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

@Keep
public final class UserInfo {

    public int balance;

    public String id;

    /**
     * The decimal amount comes from the key balance_loose and is separate from the int balance
     * field; this class does not link the two.
     */
    @SerializedName("balance_loose")
    public float money;

    public CharSequence moneyString;

    public String phone;

    public String portrait;

    @SerializedName("real_status")
    public int realStatus;

    /**
     * The field name differs from its JSON key event_id, and the getter and setter follow the
     * field name.
     */
    @SerializedName("event_id")
    public String starMatch;

    public String token;

    public String username;

    public final int getBalance() {
        return this.balance;
    }

    public final String getId() {
        return this.id;
    }

    public final float getMoney() {
        return this.money;
    }

    /**
     * The two-decimal text from FunctionKt.toFixed is split on the dot: if fixed is "12.50", "￥12"
     * is appended at sp20 and ".50" at sp15, both in white. Without a dot, only the integer part
     * appears. If newInstance returns null, moneyString stays null and the formatting repeats on
     * the next call.
     */
    public final CharSequence getMoneyString() {
        CharSequence charSequence = this.moneyString;
        if (charSequence == null || charSequence.length() == 0) {
            String fixed = FunctionKt.toFixed(this.money, 2);
            SpannableBuilder builder = SpannableBuilder.newInstance();
            CharSequence result = null;
            if (builder != null) {
                // integer part in larger text, fractional part in smaller text
                List parts = StringsKt.split(fixed, new String[]{"."}, false, 0);
                String mainText = (String) CollectionsKt.getOrNull(parts, 0);
                if (mainText != null) {
                    builder.appendText(R.dimen.sp20, R.color.white, "￥" + mainText);
                }
                String subText = (String) CollectionsKt.getOrNull(parts, 1);
                if (subText != null) {
                    builder.appendText(R.dimen.sp15, R.color.white, "." + subText);
                }
                result = builder.getResult();
            }
            this.moneyString = result;
        }
        return this.moneyString;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getRealStatus() {
        return this.realStatus;
    }

    public final String getStarMatch() {
        return this.starMatch;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMoney(float money) {
        this.money = money;
        // Clearing the cache keeps getMoneyString in step with money; without it, the old
        // formatted text would persist.
        this.moneyString = null;
    }

    public final void setMoneyString(CharSequence moneyString) {
        this.moneyString = moneyString;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public final void setStarMatch(String starMatch) {
        this.starMatch = starMatch;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
