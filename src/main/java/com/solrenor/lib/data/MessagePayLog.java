/*
 * Carries one entry of a payment log and turns it into display text. Five label methods each take
 * an entry and return an empty string for null. Otherwise they switch on the entry's moneytype,
 * often together with the sign of amount, and pass the chosen string resource to
 * AppContext.getString2. They read only the entry passed in, never the instance they are called
 * on, so any instance, even an empty one, can format another entry. A moneytype with no case, such
 * as 0, 10, 12 or anything above 18, gives an empty string from every one of the five methods.
 */
package com.solrenor.lib.data;

import app.res.R;
import app.im.AppContext;

public class MessagePayLog {
    public int ptime;
    public int uid;
    /**
     * Selects the case in each label method below; the switches have cases for 1 to 9, 11 and 13
     * to 18, and any other value falls through to an empty string.
     */
    public int moneytype;
    public String orderid;
    public int otheruid;
    public String othername;
    public String remarks;
    /**
     * The label methods read only the sign of this value: above zero picks the incoming text, and
     * zero or below picks the other branch.
     */
    public int amount;
    public int cointype;
    public int outcointype;

    public int getAmount() {
        return amount;
    }

    public int getCointype() {
        return cointype;
    }

    public int getMoneytype() {
        return moneytype;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOthername() {
        return othername;
    }

    public int getOtheruid() {
        return otheruid;
    }

    public int getOutcointype() {
        return outcointype;
    }

    public int getPtime() {
        return ptime;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public void setMoneytype(int moneytype) {
        this.moneytype = moneytype;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public void setOtheruid(int otheruid) {
        this.otheruid = otheruid;
    }

    public void setOutcointype(int outcointype) {
        this.outcointype = outcointype;
    }

    public void setPtime(int ptime) {
        this.ptime = ptime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Gives the heading text. Types 1, 2, 3 and 9 choose noticeReceipt for a positive amount and
     * paymentVoucher otherwise. Types 4 and 13 to 18 always give noticeReceipt, types 5 and 11
     * always give paymentVoucher, and 6 and 8 each have one fixed text, whatever the sign.
     */
    public String  getPayTitle(MessagePayLog mode){
        if (mode==null){
            return "";
        }
        boolean isAdd = false;
        String text = "";
        // Zero is not positive, so an entry with amount 0 and moneytype 1 gets paymentVoucher, the
        // same as a negative amount.
        if(mode.amount > 0){
            isAdd = true;
        }
        switch(mode.moneytype){
            case 1:
                int id3;
                if(isAdd){
                    id3 = R.string.noticeReceipt;
                }else{
                    id3 = R.string.paymentVoucher;
                }
                text = AppContext.getString2(id3);
                break;
            case 2:
                if(isAdd){
                    id3 = R.string.noticeReceipt;
                }else{
                    id3 = R.string.paymentVoucher;
                }
                text = AppContext.getString2(id3);
                break;
            case 3:
                if(isAdd){
                    id3 = R.string.noticeReceipt;
                }else{
                    id3 = R.string.paymentVoucher;
                }
                text = AppContext.getString2(id3);
                break;
            case 4:
                text = AppContext.getString2(R.string.noticeReceipt);
                break;
            case 5:
                text = AppContext.getString2(R.string.paymentVoucher);
                break;
            case 6:
                text = AppContext.getString2(R.string.redRefund);
                break;
            case 7:
                // For type 7, a positive amount maps to noticeWithdraw and any other amount maps
                // to noticeRecharge.
                if(isAdd){
                    id3 = R.string.noticeWithdraw;
                }else{
                    id3 = R.string.noticeRecharge;
                }
                text = AppContext.getString2(id3);
                break;
            case 8:
                text = AppContext.getString2(R.string.noticeRefund);
                break;
            case 9:
                if(isAdd){
                    id3 = R.string.noticeReceipt;
                }else{
                    id3 = R.string.paymentVoucher;
                }
                text = AppContext.getString2(id3);
                break;
            case 11:
                text = AppContext.getString2(R.string.paymentVoucher);
                break;
            // These six types share one label and ignore the sign of amount.
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                text = AppContext.getString2(R.string.noticeReceipt);
                break;
        }
        return text;
    }
    /**
     * Gives the kind of the entry. Only types 3 and 7 depend on the sign of amount. Types 4 and 5
     * have empty cases, so they return an empty string, as an unknown type does.
     */
    public String getPayType(MessagePayLog mode){
        if (mode==null){
            return "";
        }
        boolean isAdd = false;
        String text = "";
        if(mode.amount > 0){
            isAdd = true;
        }
        switch(mode.moneytype){
            case 1:
                text = AppContext.getString2(R.string.collectionTransfer);
                break;
            case 2:
                text = AppContext.getString2(R.string.phoneTransfer);
                break;
            case 3:
                if(isAdd){
                    int id2 = R.string.RedIncome;
                    text = AppContext.getString2(id2);
                }else{
                    int id2 = R.string.bodySendRed;
                    text = AppContext.getString2(id2);
                }
                break;
            // Breaks out with text still empty.
            case 4:
                break;
            case 5:
                break;
            case 6:
                text = AppContext.getString2(R.string.redRefund);
                break;
            case 7:
                int id;
                if(isAdd){
                    id = R.string.withdrawNum;
                }else{
                    id = R.string.rechargeNumber;
                }
                text = AppContext.getString2(id);
                break;
            case 8:
                text = AppContext.getString2(R.string.withdrawFail);
                break;
            case 9:
                text = AppContext.getString2(R.string.friendTransmit);
                break;
            case 11:
                text = AppContext.getString2(R.string.payForIt);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                text = AppContext.getString2(R.string.systemReward);
                break;
        }
        return text;
    }
    /**
     * Builds the descriptive line, partly by concatenation. Types 1, 2, 3 and 9 end with othername
     * after a direction word, type 7 ends with a direction label, and the other types give one
     * fixed label each; types 13 to 18 each have their own text.
     */
    public String  getTitleContent(MessagePayLog mode){
        if (mode==null){
            return "";
        }
        boolean isAdd = false;
        String text = "";
        int id1;
        if(mode.amount > 0){
            isAdd = true;
        }
        switch(mode.moneytype){
            case 1:
                if(isAdd){
                    id1 = R.string.moneyFrom;
                }else{
                    id1 = R.string.moneyToBody;
                }
                // Type 1 uses no separator: the moneyFrom or moneyToBody text is followed directly
                // by othername.
                text = AppContext.getString2(id1);
                text += mode.othername;
                break;
            case 2:
                // Appends to the empty starting text. For type 2 with amount 50 the result is the
                // phoneTransfer text, then "-", then the fromBody text, then othername; with
                // amount -50, toBody replaces fromBody.
                text += AppContext.getString2(R.string.phoneTransfer);
                text += "-";
                if(isAdd){
                    id1 = R.string.fromBody;
                }else{
                    id1 = R.string.toBody;
                }
                text += AppContext.getString2(id1);
                text += mode.othername;
                break;
            case 3:
                text += AppContext.getString2(R.string.redpacketss);
                text += "-";
                if(isAdd){
                    id1 = R.string.fromBody;
                }else{
                    id1 = R.string.toBody;
                }
                text += AppContext.getString2(id1);
                text += mode.othername;
                break;
            case 4:
                text = AppContext.getString2(R.string.recharge);
                break;
            case 5:
                text = AppContext.getString2(R.string.withdraw);
                break;
            case 6:
                text = AppContext.getString2(R.string.redRefund);
                break;
            case 7:
                // Type 7 adds no othername; the part after "-" is accountTransfer for a positive
                // amount and transferAccount otherwise.
                text += AppContext.getString2(R.string.transfer);
                text += "-";
                if(isAdd){
                    id1 = R.string.accountTransfer;
                }else{
                    id1 = R.string.transferAccount;
                }
                text += AppContext.getString2(id1);
                break;
            case 8:
                text = AppContext.getString2(R.string.withdrawRefundFail);
                break;
            case 9:
                text += AppContext.getString2(R.string.friendTransmit);
                text += "-";
                if(isAdd){
                    id1 = R.string.fromBody;
                }else{
                    id1 = R.string.toBody;
                }
                text += AppContext.getString2(id1);
                text += mode.othername;
                break;
            case 11:
                text = AppContext.getString2(R.string.gameRecharge);
                break;
            case 13:
                text = AppContext.getString2(R.string.sign);
                break;
            case 14:
                text = AppContext.getString2(R.string.exchangeGoods);
                break;
            case 15:
                text = AppContext.getString2(R.string.todayFirstMessage);
                break;
            case 16:
                text = AppContext.getString2(R.string.todayLookVideo);
                break;
            case 17:
                text = AppContext.getString2(R.string.vipReward);
                break;
            case 18:
                text = AppContext.getString2(R.string.inviteReward);
                break;
        }
        return text;
    }
    /**
     * Gives the status line. isShow is true only for a positive amount. Types 6, 8 and 13 to 18
     * always give depositedWallet, type 11 gives paySuccess, and types 4 and 5 give an empty
     * string.
     */
    public String  getPayStatus(MessagePayLog mode){
        if (mode==null){
            return "";
        }
        boolean isShow = false;
        String text = "";
        if(mode.amount > 0){
            isShow = true;
        }
        switch(mode.moneytype){
            case 1:
                if(isShow){
                    text = AppContext.getString2(R.string.depositedWallet);
                }else{
                    text = AppContext.getString2(R.string.transferSuccess);
                }
                break;
            case 2:
                if(isShow){
                    text = AppContext.getString2(R.string.depositedWallet);
                }else{
                    text = AppContext.getString2(R.string.transferSuccess);
                }
                break;
            case 3:
                // For type 3 the non-positive branch uses sendSuccess, where types 1, 2 and 9 use
                // transferSuccess.
                if(isShow){
                    text = AppContext.getString2(R.string.depositedWallet);
                }else{
                    text = AppContext.getString2(R.string.sendSuccess);
                }
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                text = AppContext.getString2(R.string.depositedWallet);
                break;
            case 7:
                if(isShow){
                    text = AppContext.getString2(R.string.depositedWallet);
                }else{
                    text = AppContext.getString2(R.string.balanceDeposited);
                }
                break;
            case 8:
                text = AppContext.getString2(R.string.depositedWallet);
                break;
            case 9:
                if(isShow){
                    text = AppContext.getString2(R.string.depositedWallet);
                }else{
                    text = AppContext.getString2(R.string.transferSuccess);
                }
                break;
            case 11:
                text = AppContext.getString2(R.string.paySuccess);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                text = AppContext.getString2(R.string.depositedWallet);
                break;
        }
        return text;
    }
    /**
     * Gives the label shown beside the amount. Types 13 to 18 return the same resources as
     * getTitleContent. Types 4, 5 and 6 all give amountCollected whatever the sign, and type 8
     * gives refundAmount.
     */
    public String  getPayTitleType(MessagePayLog mode){
        if (mode==null){
            return "";
        }
        boolean isAdd = false;
        String text = "";
        int id5;
        if(mode.amount > 0){
            isAdd = true;
        }
        switch(mode.moneytype){
            case 1:
                if(isAdd){
                    id5 = R.string.amountCollected;
                }else{
                    id5 = R.string.paymentAmount;
                }
                text = AppContext.getString2(id5);
                break;
            case 2:
                if(isAdd){
                    id5 = R.string.amountCollected;
                }else{
                    id5 = R.string.paymentAmount;
                }
                text = AppContext.getString2(id5);
                break;
            case 3:
                if(isAdd){
                    id5 = R.string.amountCollected;
                }else{
                    id5 = R.string.paymentAmount;
                }
                text = AppContext.getString2(id5);
                break;
            case 4:
                text = AppContext.getString2(R.string.amountCollected);
                break;
            case 5:
                text = AppContext.getString2(R.string.amountCollected);
                break;
            case 6:
                text = AppContext.getString2(R.string.amountCollected);
                break;
            case 7:
                // As in getPayTitle and getPayType, for type 7 a positive amount takes the
                // withdraw label and any other amount takes the recharge one.
                if(isAdd){
                    id5 = R.string.withdrawalAmount;
                }else{
                    id5 = R.string.rechargeAmount;
                }
                text = AppContext.getString2(id5);
                break;
            case 8:
                text = AppContext.getString2(R.string.refundAmount);
                break;
            case 9:
                if(isAdd){
                    id5 = R.string.amountCollected;
                }else{
                    id5 = R.string.paymentAmount;
                }
                text = AppContext.getString2(id5);
                break;
            case 11:
                text = AppContext.getString2(R.string.payAmount);
                break;
            case 13:
                text = AppContext.getString2(R.string.sign);
                break;
            case 14:
                text = AppContext.getString2(R.string.exchangeGoods);
                break;
            case 15:
                text = AppContext.getString2(R.string.todayFirstMessage);
                break;
            case 16:
                text = AppContext.getString2(R.string.todayLookVideo);
                break;
            case 17:
                text = AppContext.getString2(R.string.vipReward);
                break;
            case 18:
                text = AppContext.getString2(R.string.inviteReward);
                break;
        }
        return text;
    }
}
