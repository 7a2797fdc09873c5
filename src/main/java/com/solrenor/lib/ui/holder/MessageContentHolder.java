/*
 * Lays out the common frame of a message row from the Message: the side the picture and content
 * sit on, whether the sender's name or the read mark shows, and the sending or failed state. It
 * then hands the content frame to the subclass through layoutVariableViews. Views are looked up
 * once in the constructor and reset on every bind, since holders are reused for other messages.
 * The logged-in user from UserData supplies one's own picture.
 */
package com.solrenor.lib.ui.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.im.ImApi;
import app.res.R;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.action.MessageAction;
import com.solrenor.lib.ui.action.UserLongClickAction;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.velvera.base.adapter.BaseAdapter;

/**
 * A message with a sender: the head image on the sender's side, the name in group chats, the
 * read mark of one's own private messages and the send state (sending, or failed with a tap to
 * resend). Subclasses fill the content frame in layoutVariableViews.
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public TextView usernameText;
    public LinearLayout msgContentLinear;
    public TextView isReadText;
    public ImageView statusImage;
    public ProgressBar sendingProgress;

    public MessageContentHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        leftUserIcon = (UserIconView) getView(R.id.left_user_icon_view);
        rightUserIcon = (UserIconView) getView(R.id.right_user_icon_view);
        usernameText = getTextView(R.id.user_name_tv);
        msgContentLinear = (LinearLayout) getView(R.id.msg_content_ll);
        isReadText = getTextView(R.id.is_read_tv);
        statusImage = getImageView(R.id.message_status_iv);
        sendingProgress = (ProgressBar) getView(R.id.message_sending_pb);
    }

    public abstract void layoutVariableViews(Message msg, int position);

    @Override
    public void layoutViews(final Message msg, final int position) {
        super.layoutViews(msg, position);
        // Every choice below branches on this flag and sets both outcomes, because a recycled
        // holder may last have shown a message from the other side.
        boolean self = msg.getIsSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        ((LinearLayout) itemView.findViewById(R.id.msg_row)).setGravity(self ? Gravity.END : Gravity.START);
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        if (self) {
            UserInfo user = UserData.INSTANCE.getUser();
            // One's own picture comes from the logged-in user when there is one, else from the
            // message.
            rightUserIcon.setIconUrl(user != null ? user.getHeadurl() : msg.getHeadurl());
        } else {
            leftUserIcon.setIconUrl(msg.getHeadurl());
            leftUserIcon.setOnLongClickListener(v -> {
                UserLongClickAction.getInstance().onUserLongClick(v, msg.getUid());
                return true;
            });
        }
        boolean group = isGroupChat(msg);
        if (group && !self) {
            // A name from ImApi is preferred; a null or blank one, such as "  ", falls back to the
            // message's nickname.
            String name = ImApi.getInstance().getNameByType(msg.getUid());
            usernameText.setText(name == null || name.trim().isEmpty() ? msg.getNickname() : name);
            usernameText.setVisibility(View.VISIBLE);
        } else {
            usernameText.setVisibility(View.GONE);
        }
        if (self && !group) {
            isReadText.setVisibility(View.VISIBLE);
            // Only an isRead of 1 counts as read; any other value shows unread.
            isReadText.setText(msg.getIsRead() == 1 ? R.string.read : R.string.unread);
        } else {
            isReadText.setVisibility(View.GONE);
        }
        // 1 = sending, 3 = failed; a failed message offers to be sent again.
        sendingProgress.setVisibility(self && msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
        statusImage.setVisibility(self && msg.getStatus() == 3 ? View.VISIBLE : View.GONE);
        // Set on every bind, but it can only be tapped while the image shows, that is for a failed
        // own message.
        statusImage.setOnClickListener(v -> MessageAction.getInstance().sendMessageAgain(msg));
        // The bubble of the sender's side; holders whose content draws its own card clear it.
        msgContentFrame.setBackgroundResource(self ? R.drawable.placeholder_bubble_self : R.drawable.placeholder_bubble_other);
        // Runs last so subclasses can override what was set above, such as the bubble background.
        layoutVariableViews(msg, position);
    }

    private static boolean isGroupChat(Message msg) {
        long key = msg.getChatkey();
        // A chat key that fits in an int marks a group chat: 12345 is a group, 3000000000 is
        // private.
        return key >= Integer.MIN_VALUE && key <= Integer.MAX_VALUE;
    }
}
