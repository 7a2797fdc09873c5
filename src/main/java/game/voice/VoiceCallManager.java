/*
 * Static state for one voice call at a time, with callId linking the MessageUtils requests to the
 * channel joined through AgoraManager. startCall or joinRoom set callId, and endCall leaves the
 * channel, sends operation 2 and clears callId. A callId of 0 means no active call to both
 * sendCallStatus and the tick timer. The tick timer ends the call once tickCount passes maxTicks,
 * and most other members are plain static accessors.
 */
package game.voice;

import android.content.Context;

import app.im.AppContext;
import app.message.MessageUtils;
import agora.rtc.AgoraManager;

import com.solrenor.im.chat.CountTimer;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.VoiceCallingEvent;

public class VoiceCallManager {
    public static long startTime = 0;
    /**
     * 0 means no active call.
     */
    public static long callId = 0;
    public static int callTimeout = 0;
    public static CountTimer tickTimer = null;
    public static int tickCount = 0;
    public static String roomName = null;
    /**
     * The call ends when tickCount exceeds this value; with 30, that is the 31st tick after the
     * count starts from 0.
     */
    public static int maxTicks = 30;
    public static int retryCount = 0;
    public static int pendingCount = 0;

    public static void sendCallStatus(){
        if(callId == 0) {
            return;
        }
        // Sends operation 1 for the current call, and nothing is sent while callId is 0.
        MessageUtils.requestOperVoiceCall(callId,1);
    }

    public static void setRetryCount(int value) {
        retryCount = value;
    }
    public static void startCall(int cid,String channel){
        long sub = UserData.INSTANCE.getUid();
        // callId is built from cid and the local user's uid through AppContext.packIds, then sent
        // with the channel name.
        callId = AppContext.packIds(cid,sub);
        MessageUtils.requestVoiceCall(callId,channel);
    }

    public static void setCallId(long value) {
        callId = value;
    }
    public static void initEngine(Context ctx){
        AgoraManager.getInstance().init(ctx);
    }

    public static void setRoomName(String name) {
        roomName = name;
    }
    public static void joinRoom(String name,long cid) {
        callId = cid;
        long sub = UserData.INSTANCE.getUid();
        // The local uid is cast to int for the channel join.
        AgoraManager.getInstance().joinChannel(name,callId, (int) sub);
    }

    public static int getTickCount() {
        return tickCount;
    }

    public static void setCallTimeout(int callTimeout) {
        VoiceCallManager.callTimeout = callTimeout;
    }

    public static void setStartTime(long startTime) {
        VoiceCallManager.startTime = startTime;
    }

    public static int incrementTick(){
        // Post-increment returns the old value; for example, from 0 it returns 0 and leaves 1, and
        // onTick ignores the result and reads getTickCount afterwards.
        return tickCount ++;
    }

    public static void setPendingCount(int value){
        pendingCount = value;
    }
    public static int getMaxTicks() {
        return maxTicks;
    }
    public static long getCallId(){
        return callId;
    }

    public static String getRoomName() {
        return roomName;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getCallTimeout() {
        return callTimeout;
    }

    /**
     * Returns the same field as getCallId.
     */
    public static long getActiveCallId() {return callId;}

    public static int getPendingCount() {
        return pendingCount;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void endCall(){
        // Leaves the channel, then sends operation 2 with the current id, and only afterwards
        // clears callId so the request still carries it.
        AgoraManager.getInstance().leaveChannel();
        MessageUtils.requestOperVoiceCall(callId,2);
        callId = 0;
    }


    public static void incrementRetryCount() {
        retryCount ++;
    }
    public static void stopEngine() {
        // Leaves the channel without reporting the end or clearing callId.
        AgoraManager.getInstance().leaveChannel();
    }

    public static void startTickTimer(){
        // An earlier timer is cancelled, but tickCount is not reset here, so a restart without
        // stopTickTimer continues the old count.
        if(tickTimer != null){
            tickTimer.cancel();
            tickTimer = null;
        }
        tickTimer = new CountTimer(new CountTimer.View() {
            @Override
            public void onTick() {
                incrementTick();
                // end the active call once the tick limit has been passed
                if(getTickCount() > getMaxTicks()
                && getCallId() != 0){
                    endCall();

                    // Posts the shared VoiceCallingEvent instance on the default EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(VoiceCallingEvent.getInstance());
                }
            }
        });
        tickTimer.start();
    }

    public static void stopTickTimer(){
        if(tickTimer != null){
            tickTimer.cancel();
            tickTimer = null;
            // Only stopTickTimer resets the count, and only when a timer exists.
            tickCount = 0;

        }
    }
}
