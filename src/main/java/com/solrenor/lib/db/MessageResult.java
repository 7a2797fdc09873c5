/*
 * Carries the message list handed to MessageManager's listener, and rewrites the displayed text of
 * screenshot-setting messages as the list is set.
 */
package com.solrenor.lib.db;

import app.im.ImApi;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageScreenShot;

import java.util.List;

public class MessageResult {

    public List<Message> messageList;

    /**
     * Only type 10008 is touched. The content becomes one of two fixed texts, the enabled one for
     * screenshot values 1 and 3 and the disabled one otherwise, prefixed with the name from ImApi
     * unless the uid is the signed-in user.
     */
    public static void parse(Message message){
        int msgType = message.getMsgtype();
        if(msgType ==10008){
            MessageScreenShot screenShot =  EntityUtil.getMessageScreenShot(message);
            if(screenShot!=null){
                String content;
                if(screenShot.getUid()== UserData.INSTANCE.getUid()){
                    content= screenShot.getScreenshot()==1||screenShot.getScreenshot()==3?"您开启了截图提醒":"您关闭了截图提醒";
                }else {
                   String name= ImApi.getInstance().getNameOf(screenShot.getUid(),(int) message.getChatkey());
                    content= screenShot.getScreenshot()==1||screenShot.getScreenshot()==3?name+"开启了截图提醒":name+"关闭了截图提醒";
                }
                message.setContent(content);
            }
        }
    }

    public List<Message> getChatMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        // parse runs on each element before the field is stored, so the given messages are changed
        // in place; a null list throws.
        for(int i=0;i<messageList.size();i++){
            parse(messageList.get(i));
        }
        this.messageList = messageList;
    }
}
