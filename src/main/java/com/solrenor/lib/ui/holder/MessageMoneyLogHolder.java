/*
 * Renders a payment-log chat message. initVariableViews looks up five text views in the layout
 * given by getVariableLayout, and layoutViews parses the message content into a MessagePayLog and
 * fills those views from it.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;

import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;

public class MessageMoneyLogHolder extends MessageEmptyHolder {

    public TextView tvPayType;
    public TextView tvPayTitle;
    public TextView tvPayMoney;

    // 类别 交易类型
    public TextView tvTradeType;
    // 交易状态
    public TextView tvTradeStatus;


    public MessageMoneyLogHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_money_pay;

    }

    @Override
    public void initVariableViews() {
        tvPayType    = getTextView(ResourceIds.tvPayType);
        tvPayTitle   = getTextView(ResourceIds.tvPayTitle);
        tvPayMoney   = getTextView(ResourceIds.tvPayMoney);
        tvTradeType = getTextView(ResourceIds.tvTradeType);
        tvTradeStatus = getTextView(ResourceIds.tvTradeStatus);

    }

    @Override
    public void layoutViews(final Message message, final int position) {
        super.layoutViews(message, position);

        // Content that does not parse into a pay log leaves the five text views as they were and
        // registers no child click listener.
        MessagePayLog payMessage = EntityUtil.getMessagePayLog(message.getContent());
        if (payMessage == null) return;

        tvPayType.setText(payMessage.getPayTitleType(payMessage));
        tvPayTitle.setText(payMessage.getPayTitle(payMessage));
        // The amount is followed directly by the integral string resource, so an amount of 50
        // shows as 50 with that text appended and no space between them.
        tvPayMoney.setText(payMessage.amount + AppContext.getString2(R.string.integral));

        tvTradeType.setText(payMessage.getPayType(payMessage));
        tvTradeStatus.setText(payMessage.getPayStatus(payMessage));

        // This is reached only on the path where the pay log parsed successfully.
        addOnChildClickListener(ResourceIds.tvMessagePay);
    }

}
