/*
 * Shows a contact card message: the content is parsed into a MessageCard, whose picture and name
 * fill this holder's own views under a fixed label, and a tap on the content frame opens that
 * user's detail page. MessageContentHolder places the row and bubble before layoutVariableViews
 * runs.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.res.R;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.data.MessageCard;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.velvera.base.adapter.BaseAdapter;

/**
 * Binds contact cards (type 7, MessageCard): the user's picture and name; a tap opens their page.
 */
public class MessageCardHolder extends MessageContentHolder {

    public UserIconView cardHeadIcon;
    public TextView cardNameText;
    public TextView cardLabelText;

    public MessageCardHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_card;
    }

    @Override
    public void initVariableViews() {
        cardHeadIcon = (UserIconView) getView(R.id.card_head_iv);
        cardNameText = getTextView(R.id.card_name_tv);
        cardLabelText = getTextView(R.id.card_label_tv);
    }

    @Override
    public void layoutVariableViews(final Message msg, final int position) {
        final MessageCard card = EntityUtil.getMessageCard(msg.getContent());
        // Content that does not parse ends the bind here, so the frame keeps the bubble the parent
        // set.
        if (card == null) {
            return;
        }
        // The parent sets a bubble on every bind, so it is cleared on every bind too.
        msgContentFrame.setBackground(null);
        cardHeadIcon.setIconUrl(card.headurl);
        cardNameText.setText(card.nickname);
        cardLabelText.setText(R.string.contact_card);
        msgContentFrame.setOnClickListener(v -> MemberDetailActivity.Companion.start(v.getContext(), card.uid, (long) card.fid, ""));
    }
}
