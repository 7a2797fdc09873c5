/*
 * Renders a voice-call record message and can start a new call from it. layoutVariableViews parses
 * the content as MessageVoice, puts the call icon on the right for own messages and on the left
 * for others, and writes a status line chosen by the duration. Tapping either icon runs
 * startVoiceRecord. That method requests an Agora token for the current chat and opens
 * VoiceChatActivity when the request succeeds.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;
import app.chat.facade.ChatManagerKit;
import app.chat.facade.ChatUtils;
import app.im.lib.util.TimeFormatter;
import app.media.ToastUtil;

import com.solrenor.im.chat.VoiceChatActivity;
import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageVoice;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.Model;
import com.velvera.base.adapter.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 语音聊天消息发送显示
 */
public class MessageVoiceHolder  extends MessageContentHolder{
    public ImageView imgLeft;
    public ImageView imgRight;
    public TextView tvContent;


    public MessageVoiceHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_voice;
    }

    @Override
    public void initVariableViews() {
        imgLeft= getImageView(ResourceIds.imgLeft);
        imgRight= getImageView(ResourceIds.imgCallRight);
        tvContent= getTextView(ResourceIds.tvContent);
        // Both icons share one handler; only the icon visible for the sender's side can be tapped.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecord();
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecord();
            }
        });
    }

    @Override
    public void layoutVariableViews(final Message message, final int position) {
        MessageVoice content = EntityUtil.getMessageVoice(message.getContent());
        // Content that does not parse returns before the icons, read marker or text are updated.
        if(content == null)
            return;

        isReadText.setVisibility(View.GONE);
        if(message.getUid() == UserData.INSTANCE.getUid()){
            imgRight.setVisibility(View.VISIBLE);
            imgLeft.setVisibility(View.GONE);
        }else{
            imgRight.setVisibility(View.GONE);
            imgLeft.setVisibility(View.VISIBLE);
        }
        String str="";

        // Durations 0 and 1 are treated specially: 0 picks parthRefused or areadyCancel depending
        // on the operator uid, 1 picks partyBusy, and any other value is shown as callTime plus
        // the formatted duration.
        if(content.duration==0){

            // For my own message, an operator other than me gives parthRefused; for another's
            // message, me as operator gives parthRefused; every other combination gives
            // areadyCancel.
            if(message.getUid() == UserData.INSTANCE.getUid()){
                if(content.getOperuid()!= UserData.INSTANCE.getUid()){
                    str = AppContext.getString2(R.string.parthRefused);
                }else{
                    str = AppContext.getString2(R.string.areadyCancel);
                }
            }else{
                if(content.getOperuid()== UserData.INSTANCE.getUid()){
                    str = AppContext.getString2(R.string.parthRefused);
                }else{
                    str = AppContext.getString2(R.string.areadyCancel);
                }
            }

        }else if(content.duration==1){
            str = AppContext.getString2(R.string.partyBusy);

        }else{
            str = AppContext.getString2(R.string.callTime)+" "+TimeFormatter.formatDuration(content.duration);
        }
        tvContent.setText(str);
    }

    @Override
    public void layoutViews(final Message message, final int position) {
        super.layoutViews(message, position);
    }

    private void toVoiceChat(long chatId,long chatKey, int actionType, String rtcToken){
        // chatId becomes the activity's chat id, and chatKey is passed last to match the parameter
        // order of start.
        VoiceChatActivity.Companion.start(getContext(), chatId, actionType, rtcToken,chatKey);

    }
    public  void startVoiceRecord(){
        ChatInfo info = ChatManagerKit.getInstance().getChatInfo();
        if(info == null)return;
        // The token request sends the current chat id as channelname and the literal 0 as uid,
        // both as strings.
        Map<String, String> map =new HashMap<>();
        map.put("channelname",info.getChatId()+"");
        map.put("uid", 0+"");

        Model.INSTANCE.getAgoraToken(map).subscribe(new Observer<AgoraToken>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A request error and a non-zero ret both show the same routerNoAnwser toast.
                ToastUtil.show(R.string.routerNoAnwser);
            }

            @Override
            public void onNext(AgoraToken agoraToken) {
                if(agoraToken.getRet()==0){
                    // The activity gets an id combined from the chat id and my uid through
                    // toIntFromLongs, while the plain chat id goes in as the chat key, with action
                    // type 0.
                    long chatid = ChatUtils.toIntFromLongs(info.getChatId(), UserData.INSTANCE.getUid());
                    toVoiceChat(chatid, info.getChatId(),0, agoraToken.getToken());
                }else{
                    ToastUtil.show(R.string.routerNoAnwser);
                }
            }
        });


    }

}
