/*
 * Builds the centred tip line for system-style chat messages by switching on the message type and
 * setting text on chat_tips_tv. Several branches resolve a display name the same way: a starting
 * nickname, then the ImApi pair value for the uid and chat key, then the group show name when the
 * chat key fits in an int. Each later non-empty result overrides the earlier one. Some branches
 * build spannable text whose trailing word is clickable and opens another activity. Types not
 * matched by any branch are rendered as HTML.
 */
package com.solrenor.lib.ui.holder;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;
import app.im.AppLogger;
import app.im.ImApi;
import app.chat.facade.ChatManagerKit;
import app.chat.facade.ChatUtils;

import com.solrenor.im.chat.AddFriendValidActivity;
import com.solrenor.im.chat.ConfimListActivity;
import com.solrenor.im.util.PermissionUtil;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageJoinGroup;
import com.solrenor.lib.entity.MessageTip;
import com.solrenor.lib.entity.MessageTipsReCall;
import com.solrenor.lib.entity.MessageTipsRedBag;
import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;

public class MessageTipsHolder extends MessageEmptyHolder {

    public MessageTipsHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips;
    }

    @Override
    public void initVariableViews() {
    }

    @Override
    public void layoutViews(final Message message, final int position) {
        super.layoutViews(message, position);

        TextView tipsText = getTextView(ResourceIds.chat_tips_tv);
        // Visibility is reset on every bind because the red-packet branch can set this same view
        // to GONE.
        tipsText.setVisibility(View.VISIBLE);
        if (message.getMsgtype() == 10011) {
            String tip;        //Tip显示的字符串
            // The current user's own event gets a fixed string; for anyone else the name is
            // resolved, shortened and quoted.
            if(message.getUid() == UserData.INSTANCE.getUid())
                tip = AppContext.getString2(R.string.youJoinGroupByLink);
            else{
                //显示内容变更，优先群内群昵称，没有才是用户昵称
                String nick = message.getNickname();
                String remark = ImApi.getInstance().setPairValue(message.getUid(), (int) message.getChatkey());
                if(remark != null && !remark.isEmpty()) nick = remark; //群内备注
                // The group show name lookup takes an int group id, so it runs only when the chat
                // key fits in an int.
                if(ChatUtils.fitsInInt(message.getChatkey())){
                    String hisGrpName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());
                    if(hisGrpName != null && !hisGrpName.isEmpty()) nick = hisGrpName; //群内备注
                }
                //拼装的昵称，在超过8个字的时候显示8个
                String fixedNick = nick;
                // Names longer than 8 characters are cut to their first 8; a 10-character name
                // keeps characters 0 to 7.
                if(nick.length() > 8) fixedNick = TextUtils.substring(nick, 0, 8);
                // The name is wrapped in single quotes ahead of the joinGroupByLink text.
                tip = "'" + fixedNick + "'" + AppContext.getString2(R.string.joinGroupByLink);
            }
            tipsText.setText(tip);
        }
        else if (message.getMsgtype() == 10004) {
            String tip ;        //Tip显示的字符串
            if(message.getUid() == UserData.INSTANCE.getUid()){
                tip = AppContext.getString2(R.string.youJoinGroupByQr);
            }
            else{
                MessageTip messageTip = EntityUtil.getMessageTipInfo(message);
                //显示内容变更，优先群内群昵称，没有才是用户昵称
                String sharenick = message.getNickname();
                String sharer = ImApi.getInstance().setPairValue(message.getUid(), (int) message.getChatkey());
                if(sharer != null && !sharer.isEmpty())    sharenick = sharer; //群内备注
                if(ChatUtils.fitsInInt(message.getChatkey())){
                    String grpName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());
                    if(grpName != null && !grpName.isEmpty()) sharenick = grpName; //群内备注
                }
                // When the parsed tip's uid is the current user, the text is the name plus
                // joinYourGroupByQr. Otherwise the tip's username is placed between byScan and
                // shareQrToGroup, or an empty string when the tip or its username is null.
                if(messageTip != null && messageTip.getUid() == UserData.INSTANCE.getUid()) {
                    //是你被分享的二维码
                    tip = sharenick + AppContext.getString2(R.string.joinYourGroupByQr);
                } else {
                    String addNick = "";    //被加入的玩家
                    if(messageTip != null && messageTip.getUsername() != null)  addNick = messageTip.getUsername();
                    tip = sharenick + AppContext.getString2(R.string.byScan)+ addNick + AppContext.getString2(R.string.shareQrToGroup);
                }
            }
            tipsText.setText(tip);
        } else if (message.getMsgtype() == 12) {
            // A parsed recall record chooses between the clear and recall strings; when parsing
            // fails, fixed whole-sentence strings are used instead.
            MessageTipsReCall reCall = EntityUtil.getMessageTipsReCall(message.getContent());
            if(reCall != null ){
                //自己撤回消息
                if(message.getUid() == UserData.INSTANCE.getUid()){
                    String clear = AppContext.getString2(R.string.clear);
                    // isRecallOther equal to 1 keeps the clear string; any other value switches to
                    // recall.
                    if(reCall.isRecallOther != 1)
                        clear = AppContext.getString2(R.string.recall);
                    String span = AppContext.getString2(R.string.you) + clear +AppContext.getString2(R.string.oneMessage);
                    tipsText.setText(span);
                }
                else{
                    //其他用户撤回消息
                    User user = UserManager.getInstance().getChatUser(message.getUid());
                    // For others' recalls the starting name comes from the chat user record rather
                    // than the message nickname, and a missing user leaves the tip text unset.
                    if(user == null) return;
                    String nick = user.getNickName();
                    String remark = ImApi.getInstance().setPairValue(message.getUid(), (int) message.getChatkey());
                    if(remark != null && !remark.isEmpty()) nick = remark; //群内备注
                    if(ChatUtils.fitsInInt(message.getChatkey())){
                        String grpName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());
                        if(grpName != null && !grpName.isEmpty()) nick = grpName; //群内备注
                    }
                    String clear = AppContext.getString2(R.string.clear);
                    if(reCall.isRecallOther != 1)
                        clear = AppContext.getString2(R.string.recall);
                    String span = nick + clear +AppContext.getString2(R.string.oneMessage);
                    tipsText.setText(span);
                }
            }else{
                if(message.getUid() == UserData.INSTANCE.getUid()){
                    String span = AppContext.getString2(R.string.youRecallOneMessage);
                    tipsText.setText(span);
                }
                else {
                    // Unlike the parsed case, this path starts from the message nickname, then
                    // applies the same pair value and group name overrides.
                    String nick = message.getNickname();
                    String remark = ImApi.getInstance().setPairValue(message.getUid(), (int) message.getChatkey());
                    if(remark != null && !remark.isEmpty()) nick = remark; //群内备注
                    if(ChatUtils.fitsInInt(message.getChatkey())){
                        String grpName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());
                        if(grpName != null && !grpName.isEmpty()) nick = grpName; //群内备注
                    }
                    String span = nick + AppContext.getString2(R.string.recallOneMessage);
                    tipsText.setText(span);
                }
            }
        } else if (message.getMsgtype() == 8) {
            AppLogger.logError("TAG", message.getContent());
            // The parsed record picks the wording from three cases: received and sent by me,
            // received by me from someone else, or sent by me and received by someone else.
            MessageTipsRedBag redBag = EntityUtil.getMessageTipsRedBag(message.getContent());
            //你领取了红包
            String span = "";
            // Example: recvuid and senduid both equal to my uid give youGetYouMoney; recvuid mine
            // and senduid another give youGet, the sender name, then de.
            if(redBag != null && redBag.getRecvuid() == UserData.INSTANCE.getUid()){
                if(redBag.getSenduid() == UserData.INSTANCE.getUid())
                    span = AppContext.getString2(R.string.youGetYouMoney);
                else
                    span = AppContext.getString2(R.string.youGet) + redBag.getSendname() + AppContext.getString2(R.string.de);
            }
            //领取的对象是我的红包
            else if(redBag != null && redBag.getSenduid() == UserData.INSTANCE.getUid())
                span = redBag.getRecvname() + AppContext.getString2(R.string.getYourRed);
            // Any other case, including a failed parse, leaves span empty and hides the tip view;
            // non-empty text gets the redpacketss suffix.
            if(span.isEmpty()){
                tipsText.setText("");
                tipsText.setVisibility(View.GONE);
            }else{
                span += AppContext.getString2(R.string.redpacketss);
                tipsText.setText(span);
            }
        } else if (message.getMsgtype() == 10008){
            // The text is read only after MessageResult.parse has run on the message, so whatever
            // parse leaves in the content is what is shown.
            MessageResult.parse(message);
            tipsText.setText(message.getContent());
        } else if (message.getMsgtype() == 10001) {
            MessageJoinGroup messageJoinGroup = EntityUtil.getMessageJoinGroup(message.getContent());
            ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
            // Nothing is set unless the payload, current chat, group, host and user list are all
            // present and the current user passes canConfirmInvite for the group.
            if (messageJoinGroup == null || chatInfo == null) return;
            Group group = ImApi.getInstance().getGroup2(chatInfo.getChatId());
            if (group == null || messageJoinGroup.getHoster() == null || messageJoinGroup.getUsers() == null ||
                    !PermissionUtil.canConfirmInvite(group, UserData.INSTANCE.getUid()))
                return;
            String hoster = messageJoinGroup.getHoster().getNickname();
            // The invited count is the size of the user list; it is formatted into
            // friendInviteFriendToGroup as a string, together with the host nickname.
            int size = messageJoinGroup.getUsers().size();
            // An unhandled invite gets the agree word appended after a space and made clickable; a
            // handled one shows only the formatted sentence.
            if (!messageJoinGroup.isHanded()) {
                String agree = AppContext.getString2(R.string.agreeInivte);
                CharSequence content = AppContext.getFormattedString(R.string.friendInviteFriendToGroup, hoster, size + "") + " " + agree;
                SpannableStringBuilder styledText = new SpannableStringBuilder();
                styledText.append(content);
                // A tap passes the raw message content, chat key and chat message number to the
                // confirm list screen.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //同意群邀请
                        ConfimListActivity.Companion.start(view.getContext(), message.getContent(), message.getChatkey(), message.getChatmsgno());
                    }
                };
                // agree is the last part of content, so the span covers its final characters: for
                // a 30-character content and a 4-character agree, offsets 26 to 30.
                styledText.setSpan(clickableSpan, content.length() - agree.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
                styledText.setSpan(foregroundSpan, content.length() - agree.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipsText.setText(styledText);
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                tipsText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                CharSequence content = AppContext.getFormattedString(R.string.friendInviteFriendToGroup, hoster, size + "");
                tipsText.setText(content);
            }
        } else if (message.getMsgtype() == 10003) {

            String verify = AppContext.getString2(R.string.sendVerify);
            // The verify word follows the content after two spaces and becomes the clickable,
            // coloured part covering the last verify.length() characters.
            CharSequence content = message.getContent() + "  " + verify;
            SpannableStringBuilder styledText = new SpannableStringBuilder();
            styledText.append(content);
            // A sender uid of 0 opens nothing; otherwise the validation screen opens with 0L, the
            // sender uid and an empty string.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //好友通过验证的界面
                    if (message.getUid() != 0)
                        AddFriendValidActivity.Companion.start(view.getContext(), 0L, message.getUid(), "");
                }
            };
            styledText.setSpan(clickableSpan, content.length() - verify.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
            styledText.setSpan(foregroundSpan, content.length() - verify.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsText.setText(styledText);
            tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (message.getMsgtype() == 10002){
            // This type blanks both the tip and the time text inherited from the parent holder.
            chatTimeText.setText("");
            tipsText.setText("");
        } else {
            // Every other type treats the content as HTML markup.
            Spanned span = Html.fromHtml(message.getContent());
            tipsText.setText(span);
        }
    }


}
