/*
 * Represents one wallet bill. Gson fills money, type, id and addTime, and the transient fields
 * hold display values derived on demand. getDate splits addTime into calendar parts, while getIcon
 * and getTitle lazily pick values from the type, and type 1 is the only one that gets a specific
 * icon and title.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.live.R;

import java.util.Calendar;

@Keep
public final class Bill {

    @SerializedName("bill_money")
    public float money;
    @SerializedName("bill_type")
    public int type;

    public String id;
    public long addTime;
    /**
     * Gson skips these transient fields, so they stay 0 or null until getDate, getIcon, getTitle
     * or a setter fills them.
     */
    public transient String title;
    public transient int year;
    public transient int month;
    public transient int day;
    public transient int icon;

    public final long getAddTime() {
        return this.addTime;
    }

    /**
     * Must run before getYear, getMonth or getDay, which otherwise return 0. addTime is multiplied
     * by 1000, so it is read as seconds. The month gets +1 because Calendar months start at 0,
     * which makes January 1. The passed calendar's time is overwritten, so callers can reuse one
     * instance across many bills.
     */
    public final void getDate(Calendar calendar) {
        calendar.setTimeInMillis(this.addTime * 1000);
        this.year = calendar.get(1);
        this.month = calendar.get(2) + 1;
        this.day = calendar.get(5);
    }

    public final int getDay() {
        return this.day;
    }

    public final int getIcon() {
        // 0 means not yet chosen; for types other than 1 the icon stays 0, so this check runs
        // again on every call.
        if (this.icon == 0) {
            this.icon = this.type != 1 ? 0 : R.mipmap.ic_wallet_coin;
        }
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final float getMoney() {
        return this.money;
    }

    public final int getMonth() {
        return this.month;
    }

    public final String getTitle() {
        CharSequence current = this.title;
        if (current == null || current.length() == 0) {
            this.title = this.type != 1 ? "未知" : "账单类型";
        }
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final int getYear() {
        return this.year;
    }


    public final void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMoney(float money) {
        this.money = money;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setYear(int year) {
        this.year = year;
    }
}
