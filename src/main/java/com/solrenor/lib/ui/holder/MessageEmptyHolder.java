/*
 * Base row holder for chat messages that share a timestamp header and a content frame. The
 * constructor looks up the time label, content frame and reply layout, then asks the subclass for
 * a layout id, inflates that layout into the content frame and calls the subclass's view lookup,
 * so subclass views are found while the super constructor is still running. layoutViews decides
 * whether to show the timestamp by comparing this message's time with the previous adapter item,
 * and routes a long press on the content frame to the shared ActionManager.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.im.lib.util.TimeFormatter;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.action.ActionManager;
import com.solrenor.lib.ui.view.ReplyLayout;
import com.velvera.base.adapter.BaseAdapter;

import java.util.Date;

public abstract class MessageEmptyHolder extends MessageBaseHolder {

    public TextView chatTimeText;
    public FrameLayout msgContentFrame;  // 消息内容区，子类可以自由在里面添加View
    public ReplyLayout msgReplyFrame;

    public abstract int getVariableLayout();  // 子类实现该函数，自定义layout

    public abstract void initVariableViews(); // 子类实现该函数，初始化自定义视图

    public MessageEmptyHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        chatTimeText = getTextView(ResourceIds.chat_time_tv);
        msgContentFrame = (FrameLayout) getView(ResourceIds.msg_content_fl);
        msgReplyFrame = (ReplyLayout) getView(ResourceIds.msg_content_yy);
        // This runs inside the constructor, so the subclass's getVariableLayout and
        // initVariableViews are called before the subclass's own constructor body or field
        // initialisers have run.
        initVariableLayout();
    }

    private void initVariableLayout() {
        // 子类指定编写一个layout作为普通消息区
        if (getVariableLayout() != 0) {
            setVariableLayout(getVariableLayout());
        }
    }

    @Override
    public void layoutViews(final Message msg, final int position) {
        // The stored time is multiplied by 1000 to give the milliseconds that Date expects; the
        // long literal keeps the product in long arithmetic.
        Date date = new Date(msg.getMsgtime() * 1000L);
        if (position > 0) { // 与上一条消息间隔不足5分钟时不显示时间
            Message pre = (Message) mAdapter.getItem(position - 1);
            if (null != pre) {
                long interval = (msg.getMsgtime() - pre.getMsgtime());
                // The interval is in seconds, so 5 * 60 is five minutes. For example, a previous
                // message at 1000 and this one at 1250 give 250, which hides the time; 1300 gives
                // exactly 300, which shows it. A negative interval also hides it.
                if (interval < (5 * 60)) {
                    chatTimeText.setVisibility(View.GONE);
                } else {
                    chatTimeText.setVisibility(View.VISIBLE);
                    chatTimeText.setText(TimeFormatter.format(date));
                }
            } else {
                chatTimeText.setVisibility(View.VISIBLE);
                chatTimeText.setText(TimeFormatter.format(date));
            }
        } else {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(TimeFormatter.format(date));
        }

        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ActionManager.getInstance().onMessageClick(view,msg);
                return true;
            }
        });
   }

    private void setVariableLayout(int layoutId) {
        // The layout is inflated only into an empty frame, so a frame that already has children
        // keeps them; initVariableViews still runs and looks the views up again.
        if (msgContentFrame.getChildCount() == 0) {
            View.inflate(itemView.getContext(), layoutId, msgContentFrame);
        }
        initVariableViews();
    }

}
