/*
 * Renders a reply message as a text bubble plus a quoted-message frame. layoutVariableViews
 * colours and fills the body from the parsed MessageReply. addReply then shows the quoted message
 * in msgReplyFrame under a name resolved through the current chat. Double-tapping the content
 * frame opens the reply text in TextActivity.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.res.ColorResources;
import app.res.R;
import app.res.ResourceIds;
import app.im.AppLogger;
import app.im.ImApi;
import app.chat.facade.ChatManagerKit;
import app.chat.facade.HtmlTextHelper;

import com.blankj.utilcode.util.ColorUtils;

import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.ui.DoubleClickListener;
import com.velvera.base.adapter.BaseAdapter;

public class MessageReplyHolder extends MessageContentHolder {

    public TextView msgBodyText;

    public MessageReplyHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = getTextView(ResourceIds.msg_body_tv);

    }

    @Override
    public void layoutViews(final Message message, final int position) {
        super.layoutViews(message, position);
    }

    @Override
    public void layoutVariableViews(final Message message, final int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        if (message.getIsSelf()) {
            msgBodyText.setTextColor(ColorUtils.getColor(ColorResources.white));
        }else {
            msgBodyText.setTextColor(ColorUtils.getColor(ColorResources.fontColor));
        }

        //处理回复联系人
        MessageReply reply = EntityUtil.getMessageReply(message.getContent());
        // A reply that fails to parse stops here, after the body view has been made visible and
        // coloured but before any text or listener is set.
        if(reply == null) return;
        //处理回复内容
        if (reply.getContent() != null) {           //正常文字消息
            String content = reply.getContent();
            // For type 16 the shown text comes from the message parsed as an AT message, falling
            // back to the reply text when that parse returns null.
            if(message.getMsgtype() == 16){
                MessageAT atMessage = EntityUtil.getATMessage(message);
                if(atMessage != null ) {
                    content = atMessage.getContent();
                }
            }
            int linkColor = ColorUtils.getColor(ColorResources.darkColor2);
            HtmlTextHelper.setHtmlText(msgBodyText, content, false, linkColor);
            // content is reassigned above, so it is not effectively final; this copy is what the
            // anonymous listener captures.
            String text = content;
            // The double-tap listener goes on msgContentFrame rather than on the text view,
            // replacing any listener set there by an earlier bind; a single tap does nothing.
            msgContentFrame.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) { }

                @Override
                public void onDoubleClick(View v) {
                    TextActivity.start(text);
                }
            });
        }

        //处理被回复内容
        if(reply.getMessage() != null)
            addReply(reply.getMessage());

    }

    /**
     * 被回复的消息在聊天界面显示
     * @param message
     */
    private void addReply(Message message){
        ChatInfo info = ChatManagerKit.getInstance().getChatInfo();
        // Without a current chat there is no chat id for the name lookup, so the quoted frame is
        // left as it was.
        if(info == null) return;

        // The name is looked up by the quoted sender's uid and the current chat id; an empty
        // result falls back to the nickname carried in the message.
        String nick = ImApi.getInstance().setPairValue(message.getUid(), info.getChatId());
        if(nick.isEmpty()){
            nick = message.getNickname();
        }
        AppLogger.logDebug("Holder", nick);
        // The resolved name is written into the quoted Message object itself before the frame
        // receives it.
        message.setNickname(nick);

        msgReplyFrame.setVisibility(View.VISIBLE);
        msgReplyFrame.setBackgroundResource(R.drawable.shape_fr_chat_reply);
        msgReplyFrame.setMessage(message);
        msgReplyFrame.showClose(false);

    }


}
