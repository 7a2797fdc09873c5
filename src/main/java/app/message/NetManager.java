/*
 * Singleton that owns the current GameSocketClient, receives its callbacks as a SocketListener and
 * forwards them to one ConnectionListener. Callbacks from a replaced socket are ignored by
 * comparing the handle with socket. Incoming messages go straight to the listener on the socket's
 * thread. When queueMessages is set, they go into messageQueue instead, and the worker thread
 * started in the constructor drains that queue in batches of up to 20.
 */
package app.message;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.Queue;

import app.im.AppLogger;
import app.proto.MsgDefine;

public class NetManager implements Runnable, SocketListener {
    public GameSocketClient socket = null;
    public ConnectionListener listener = null;
    /**
     * LinkedList is not thread-safe, so every add, poll and clear is done while synchronized on
     * the queue itself.
     */
    public final Queue<ReceivedMessage> messageQueue = new LinkedList<>();
    public boolean queueMessages = false;
    /**
     * Static initialization creates the instance and so starts its worker thread as soon as the
     * class loads.
     */
    public static NetManager instance = new NetManager();
    public Thread workerThread = new Thread(this);

    /**
     * Field initializers run before the constructor body, so workerThread already exists here and
     * runs this instance's run().
     */
    public NetManager() {
        workerThread.start();
    }

    public static NetManager getInstance(){
        return instance;
    }

    public void clearQueue() {
        synchronized (messageQueue) {
            messageQueue.clear();
        }
    }
    public final void sleepMillis(int time){
        try{
            Thread.sleep(time);
        }catch(Exception e){

        }
    }
    @Override
    public void onOpen(GameSocketClient handle) {
        if(listener != null){
            // Only the current socket may report a connection; an old socket's late open event is
            // dropped.
            if (socket == handle) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onData(GameSocketClient handle,MsgDefine.ClientMsgId cmd, Object msg) {

        if (socket == handle) {
            // Queued messages reach the listener later from the worker thread instead of the
            // socket's thread.
            if(queueMessages) {
                ReceivedMessage reply = new ReceivedMessage();
                reply.setCmd(cmd);
                reply.setPayload(msg);
                enqueueMessage(reply);
            }
            else {
                if(listener != null){
                    listener.onData(cmd,msg);
                }
            }
        }
    }

    @Override
    public void onError(GameSocketClient handle,Exception e) {
    }

    public void enqueueMessage(ReceivedMessage msg) {
        synchronized (messageQueue) {
            messageQueue.add(msg);
        }
    }
    public boolean sendCommand(MsgDefine.ClientMsgId cmd, byte[] request){
        // Returns false when there is no socket or it is not open, so nothing is framed or
        // counted.
        if(socket == null || !socket.isOpen()){
            return false;
        }
        return socket.sendData(cmd,request);
    }


    public boolean connect(String host, int port, ConnectionListener listener){
        AppLogger.logError("NetMgr","connect = "+host+":"+port);
        // openSocket replaces both listener and socket before the blocking wait; connectBlocking
        // returns whether the handshake opened, and any exception yields false.
        openSocket(host,port,listener);
        try{
            return socket.connectBlocking();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    public void disconnect() {
        if (null != socket) {
            if(socket.isOpen()){
                // Undelivered queued messages are dropped, and socket becomes null so later
                // callbacks from the old client fail the handle check.
                socket.close();
            }
            clearQueue();
            socket = null;
        }
    }
    @Override
    public void onClose(GameSocketClient handle) {
        if(listener != null && handle == socket){
            listener.onClose();
        }
    }
    public void openSocket(String host, int port, ConnectionListener listener) {
        URI entry = null;
        try{
            entry = new URI("ws://" + host + ":" + port);
        }catch (URISyntaxException uriSyntaxException){
            uriSyntaxException.printStackTrace();
        }
        this.listener = listener;
        if(socket != null){
            // Detaching the old client's listener stops it from calling back into this manager.
            socket.setListener(null);
        }
        socket = new GameSocketClient(entry,this);
    }


    public boolean isConnected() {
        return null != socket && socket.isOpen();
    }
    public boolean isSocketOpen(){
        try{
            // Unlike isConnected, this dereferences socket directly; a null socket throws, and the
            // exception is caught and returns false.
            return  socket.isOpen();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void run() {
        while (true) {
            int nMessageCount = 0;
            synchronized (messageQueue) {
                while ((messageQueue.size() > 0) && (nMessageCount < 20)) {
                    ReceivedMessage msg = messageQueue.poll();
                    if (null == msg) {
                        break;
                    }
                    long t1 = System.currentTimeMillis();
                    if(listener != null){
                        listener.onData(msg.getCmd(),msg.getPayload());
                    }
                    long t2 = System.currentTimeMillis();
                    System.out.println("QueueMessage onData="+msg.getCmd()+" time="+(t2-t1) );
                    nMessageCount++;
                }
                // A full batch (20, or at least 19) also triggers a garbage-collection request
                // while the lock is still held.
                if(nMessageCount >= 19) {
                    System.gc();
                }
            }
            // Sleeps 500 ms when messages remain after the batch and 1000 ms otherwise; the size
            // is read outside the lock.
            sleepMillis(messageQueue.size() > 0 ? 500 : 1000);
        }
    }
}
