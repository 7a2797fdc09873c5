/*
 * Singleton outgoing sender that passes data straight to SockManager unless packets are already
 * waiting, in which case it appends to packetQueue so they keep their order. A worker thread
 * started by the constructor sends up to 20 queued packets per pass, then sleeps 500 ms if any
 * remain or 1000 ms otherwise.
 */
package app.message;

import java.util.LinkedList;
import java.util.Queue;

import app.chat.facade.SockManager;
import app.proto.MsgDefine;

public class PacketSender implements Runnable {
    /**
     * Time of the previous queued send, used only for the logged gap.
     */
    public long lastSendTime = 0;
    public final Queue<QueuedPacket> packetQueue = new LinkedList<>();
    public boolean queueEnabled = true;
    public static PacketSender instance = new PacketSender();
    public Thread workerThread = new Thread(this);

    public PacketSender() {
        workerThread.start();
    }

    public static PacketSender getInstance(){
        return instance;
    }

    public void clearQueue() {
        synchronized (packetQueue) {
            packetQueue.clear();
        }
    }

    public final void sleepMillis(int time){
        try{
            Thread.sleep(time);
        }catch(Exception e){

        }
    }

    public void enqueuePacket(QueuedPacket packet) {
        synchronized (packetQueue) {
            packetQueue.add(packet);
        }
    }

    public void sendPacket(MsgDefine.ClientMsgId cmd, byte[] request) {
        // A packet is queued only when the queue is already non-empty, so the queue fills only
        // after a direct enqueuePacket call; the size is read without the lock.
        if (queueEnabled && packetQueue.size() > 0) {
            QueuedPacket packet = new QueuedPacket();
            packet.setCmd(cmd);
            packet.setData(request);
            enqueuePacket(packet);
        }
        else {
            SockManager.getInstance().sendMessage(cmd,request);
        }
    }
    @Override
    public void run() {
        while (true) {
            int nMessageCount = 0;
            synchronized (packetQueue) {
                while ((packetQueue.size() > 0) && (nMessageCount < 20)) {
                    QueuedPacket packet = packetQueue.poll();
                    if (null == packet) {
                        break;
                    }
                    long now = System.currentTimeMillis();
                    long delta = now - lastSendTime;
                    System.out.println("QueueMessage sendData="+packet.getCmd()+" idx="+nMessageCount+" time="+delta);
                    // Sends happen while the queue lock is held, so enqueuePacket callers wait
                    // until the batch finishes.
                    SockManager.getInstance().
                            sendMessage(packet.getCmd(),packet.getData());
                    lastSendTime = now;
                    nMessageCount++;
                }
            }
            sleepMillis(packetQueue.size() > 0 ? 500 : 1000);
        }
    }
}
