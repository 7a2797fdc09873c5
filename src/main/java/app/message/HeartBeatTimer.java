/*
 * Static heartbeat loop that runs every 5 seconds and sends a heartbeat through MessageUtils. Once
 * the idle clock runs more than 30 seconds past lastAckTime, it instead disconnects through
 * SockManager, zeroes both clocks and stops itself.
 */
package app.message;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import app.chat.facade.SockManager;

public class HeartBeatTimer {

    public static Timer timer = null;
    /**
     * Advances by 5000 per tick; for example, with lastAckTime at 0 the ticks reach 5000 through
     * 30000 without tripping, and the seventh tick (35000) disconnects.
     */
    public static long idleTime = 0;//单位 毫秒
    public static long lastAckTime = 0;

    public static void start(){
        // Cancelling any earlier timer first keeps only one heartbeat running after a restart.
        if(timer != null){
            stop();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                idleTime += 5*1000;
                //断线逻辑
                if(idleTime - lastAckTime > 30*1000){ //30秒没收到心跳回执，主动disconnect
                    Log.i("HeartBeat","heartTimeOutConnect");
                    SockManager.getInstance().disconnect();
                    idleTime = 0;
                    lastAckTime = 0;
                    stop();
                }else{
                    MessageUtils.sendHeartbeat();
                }
            }
        };
        timer.schedule(task,0,5*1000);
    }
    public static void stop(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
