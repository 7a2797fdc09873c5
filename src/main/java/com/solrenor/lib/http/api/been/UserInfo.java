/*
 * Holds one user's profile: identity and name fields, timestamps, contact, server endpoint and
 * balances. Balances live in two forms, the coin, freezecoin and shopcoin ints and the coin_list
 * of CoinInfo entries, and nothing here keeps the two in step. coin_list is filled by addCoinInfo,
 * emptied by clearCoinInfo and searched by getCoinInfoByType. getName picks a display name from
 * nickname, falling back to lastname plus firstname.
 */
package com.solrenor.lib.http.api.been;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 用户信息
 */
@Keep
public final class UserInfo {


    /**
     * Boxed Long, so uid is null until set, and unboxing a null value, such as assigning getUid()
     * to a long, throws NullPointerException.
     */
    public Long uid;
    public int usertype;
    public int lastlogintime;
    public String sex;
    public String sign;
    public String headurl;
    /**
     * lastname and firstname start as empty strings, so getName can join them when only one has
     * been set.
     */
    public String lastname = "";
    public String firstname = "";
    public String nickname;
    public int channel;
    public int regtime;
    public String phonenum;
    public String fastkey;
    public int thirduid;
    public int lastlogouttime;
    public int fid;
    public String fname;
    public int vipLevel;
    /**
     * Starts as an empty ArrayList so addCoinInfo and getCoinInfoByType work on a fresh object.
     */
    public List<CoinInfo> coin_list = new ArrayList<>();
    /**
     * coin and freezecoin are separate from coin_list; changing a CoinInfo entry does not update
     * them.
     */
    public int coin;
    public int freezecoin;


    /**
     * A plain string here, unlike the Share object that UserBean carries under the same name.
     */
    public String shareurl;
    public String downurlcode;
    public String qrcode;

    public String headPath;//本地头像路径
    public String pinyin;
    public String firstLetter;
    public boolean isOnline; //是否在线
    public String region;//地区
    public String serverIp;
    public int serverPort = 80;
    public String zone = "86";//国际区号

    public int shopcoin;

    public boolean pay_pwd_flag;


    /**
     * 多币种
     */
    public final void addCoinInfo(CoinInfo info) {
        // Appends without checking cointype, so a second entry of the same type is kept and
        // getCoinInfoByType returns the earlier one; adding null makes a later lookup throw
        // NullPointerException when the loop reaches it.
        this.coin_list.add(info);
    }

    public final void clearCoinInfo() {
        // Empties the held list in place, so a list passed in through setCoin_list is cleared as
        // well.
        this.coin_list.clear();
    }

    /**
     * 获取指定类型币种的对象
     */
    public final CoinInfo getCoinInfoByType(int type) {
        // Scans in insertion order; with entries of types 1, 2, 1 and type 1 requested, the first
        // entry is returned.
        for (CoinInfo coinInfo : this.coin_list) {
            if (coinInfo.getCointype() == type) {
                return coinInfo;
            }
        }
        // No matching entry, including an empty list, yields null, so callers must check before
        // reading balances.
        return null;
    }

    public final int getChannel() {
        return channel;
    }

    public final int getCoin() {
        return coin;
    }

    public final List<CoinInfo> getCoin_list() {
        // Returns the held list itself, so caller changes to it affect later lookups here.
        return coin_list;
    }

    public final String getDownurlcode() {
        return downurlcode;
    }

    public final String getFastkey() {
        return fastkey;
    }

    public final int getFid() {
        return fid;
    }

    public final String getFirstLetter() {
        return firstLetter;
    }

    public final String getFirstname() {
        return firstname;
    }

    public final String getFname() {
        return fname;
    }

    public final int getFreezecoin() {
        return freezecoin;
    }

    public final String getHeadPath() {
        return headPath;
    }

    public final String getHeadurl() {
        return headurl;
    }

    public final int getLastlogintime() {
        return lastlogintime;
    }

    public final int getLastlogouttime() {
        return lastlogouttime;
    }

    public final String getLastname() {
        return lastname;
    }

    public final String getName() {
        // Falls back only when nickname is null or empty and at least one name part is non-empty.
        // Example: nickname null, lastname "Li", firstname "Ming" gives "LiMing"; nickname "" with
        // both parts empty returns ""; nickname "Tom" is returned whatever the parts hold.
        if (TextUtils.isEmpty(nickname) && (!TextUtils.isEmpty(lastname) || !TextUtils.isEmpty(firstname))) {
            return lastname + firstname;
        } else {
            return nickname;
        }
    }

    public final String getNickname() {
        return nickname;
    }

    public final boolean getPay_pwd_flag() {
        return pay_pwd_flag;
    }

    public final String getPhonenum() {
        return phonenum;
    }

    public final String getPinyin() {
        return pinyin;
    }

    public final String getQrcode() {
        return qrcode;
    }

    public final String getRegion() {
        return region;
    }

    public final int getRegtime() {
        return regtime;
    }

    public final String getServerIp() {
        return serverIp;
    }

    public final int getServerPort() {
        return serverPort;
    }

    public final String getSex() {
        return sex;
    }

    public final String getShareurl() {
        return shareurl;
    }

    public final int getShopcoin() {
        return shopcoin;
    }

    public final String getSign() {
        return sign;
    }

    public final int getThirduid() {
        return thirduid;
    }

    public final Long getUid() {
        return uid;
    }

    public final int getUsertype() {
        return usertype;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final String getZone() {
        return zone;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setCoin_list(List<CoinInfo> coin_list) {
        // Stores the given reference without copying; passing null makes addCoinInfo,
        // clearCoinInfo and getCoinInfoByType throw NullPointerException.
        this.coin_list = coin_list;
    }

    public final void setDownurlcode(String downurlcode) {
        this.downurlcode = downurlcode;
    }

    public final void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public final void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public final void setFname(String fname) {
        this.fname = fname;
    }

    public final void setFreezecoin(int freezecoin) {
        this.freezecoin = freezecoin;
    }

    public final void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public final void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public final void setLastlogintime(int lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public final void setLastlogouttime(int lastlogouttime) {
        this.lastlogouttime = lastlogouttime;
    }

    public final void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setPay_pwd_flag(boolean pay_pwd_flag) {
        this.pay_pwd_flag = pay_pwd_flag;
    }

    public final void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRegtime(int regtime) {
        this.regtime = regtime;
    }

    public final void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public final void setServerPort(int serverPort) {
        // Overwrites the default of 80 with no range check, so zero or negative values are stored
        // as given.
        this.serverPort = serverPort;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public final void setShopcoin(int shopcoin) {
        this.shopcoin = shopcoin;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setThirduid(int thirduid) {
        this.thirduid = thirduid;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }

    public final void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }

}
