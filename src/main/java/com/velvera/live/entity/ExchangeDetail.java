/*
 * Holds one exchange record that Gson maps from JSON: a name, tel and address, a good's name,
 * count and cover image URL, plus time and integral strings. @Keep stops code shrinking from
 * renaming or removing the class, and Gson's reflection depends on the field names staying intact.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
final public class ExchangeDetail {
    public long id;
    /**
     * Gson creates the object through the implicit no-argument constructor, so these initial
     * values remain whenever the JSON omits the key.
     */
    @SerializedName("name")
    public String name = "张三  ";
    @SerializedName("tel")
    public String tel ="100 0000 0000  ";
    @SerializedName("address")
    public String address = "某省 某市 某区 某街道 示例大厦 1号  000000";
    @SerializedName("goodName")
    public String goodName = "魔音耳机";
    /**
     * Boxed Integer: an explicit JSON null sets it to null, so code that unboxes getNum() needs a
     * null check.
     */
    @SerializedName("num")
    public Integer num = 1;
    @SerializedName("cover")
    public String cover = "https://cdn.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg";
    /**
     * No initial value, so time and integral stay null unless the JSON supplies them, and both are
     * kept as raw strings.
     */
    @SerializedName("time")
    public String time;
    @SerializedName("integral")
    public String integral;

    final public String getAddress() {
        return this.address;
    }

    final public String getCover() {
        return this.cover;
    }

    final public String getGoodName() {
        return this.goodName;
    }

    final public long getId() {
        return this.id;
    }

    final public String getIntegral() {
        return this.integral;
    }

    final public String getName() {
        return this.name;
    }

    final public Integer getNum() {
        return this.num;
    }

    final public String getTel() {
        return this.tel;
    }

    final public String getTime() {
        return this.time;
    }

    final public void setAddress(String address) {
        this.address = address;
    }

    final public void setCover(String cover) {
        this.cover = cover;
    }

    final public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    final public void setId(long id) {
        this.id = id;
    }

    final public void setIntegral(String integral) {
        this.integral = integral;
    }

    final public void setName(String name) {
        this.name = name;
    }

    final public void setNum(Integer num) {
        this.num = num;
    }

    final public void setTel(String tel) {
        this.tel = tel;
    }

    final public void setTime(String time) {
        this.time = time;
    }
}
