/*
 * Renders a plain text message. layoutVariableViews picks the text by message type, unescapes a
 * few HTML entities and renders it through HtmlTextHelper with a link colour that depends on the
 * sender. It then attaches a double-tap handler that opens the full text and a long-press handler
 * that forwards to ActionManager.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.res.ColorResources;
import app.res.R;
import app.res.ResourceIds;
import app.chat.facade.HtmlTextHelper;

import com.blankj.utilcode.util.ColorUtils;

import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.data.MessageChannel;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.ui.DoubleClickListener;
import com.solrenor.lib.ui.action.ActionManager;
import com.velvera.base.adapter.BaseAdapter;

public class MessageTextHolder extends MessageContentHolder {

    public TextView msgBodyText;

    public MessageTextHolder(View itemView, BaseAdapter adapter) {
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
    public void layoutVariableViews(final Message msg, final int position) {
        msgBodyText.setVisibility(View.VISIBLE);

        if (msg.getIsSelf()) {
            msgBodyText.setTextColor(ColorUtils.getColor(ColorResources.white));
        } else {
            msgBodyText.setTextColor(ColorUtils.getColor(ColorResources.fontColor));
        }

        //判断有没有内容
        if (msg.getContent() == null) {
            // A null content leaves the view visible and coloured but sets no new text or
            // listeners.
            return;
        }

        // Starts from the raw content; type 16 is parsed as an AT message and type 22 as a channel
        // message, and in either case a null parse keeps the raw content.
        String content = msg.getContent();
        //如果是AT消息，使用其内容
        if (msg.getMsgtype() == 16) {
            MessageAT atMessage = EntityUtil.getATMessage(msg);
            if (atMessage != null) {
                content = atMessage.getContent();
            }
        } else if (msg.getMsgtype() == 22) {
            //如果是频道消息，处理替换content
            MessageChannel sysMsg = EntityUtil.getChannelMessage(msg.getContent());
            if (sysMsg != null ) {
                content = sysMsg.getContent();
            }
        }

        //处理一些html转义字符
        content = content.replace("&lt;", "<");
        // The entity replacements run in order on the chosen text, so "a &lt;b&gt;" becomes "a
        // <b>" before it reaches HtmlTextHelper.
        content = content.replace("&gt;", ">");
        content = content.replace("&quot;", "''");
        content = content.replace("&#39;", "'");

        // Links in own messages are white like the body text; in others' messages they use
        // font_blue.
        int linkColor = msg.getIsSelf() ? ColorUtils.getColor(ColorResources.white) : ColorUtils.getColor(ColorResources.font_blue);

        HtmlTextHelper.setHtmlText(msgBodyText, content, false, linkColor);
        //text显示处理更长文本
        String strContent = content;
        // The listener captures strContent, an effectively final copy of the reassigned content; a
        // double tap opens that text in TextActivity and a single tap does nothing.
        msgBodyText.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                TextActivity.start(strContent);

            }

            @Override
            public void onSingleClick(View v) {
            }
        });


        msgBodyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActionManager.getInstance().onMessageClick(v, msg);
                // Returning false leaves the long press unconsumed after ActionManager has been
                // told of it.
                return false;
            }
        });
    }


}
