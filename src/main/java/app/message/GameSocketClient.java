/*
 * WebSocket client that frames binary messages with an 8-byte header and hands decoded bodies to a
 * SocketListener. The header holds a 4-byte int, a 2-byte command number and a 2-byte body length.
 * Incoming frames go through onMessage, MessageUtils.parseMessage and dispatchData, while outgoing
 * bodies go through sendData, which numbers each frame with sendSeq. Close and error both reset
 * sendSeq to 0 before notifying the listener, so numbering restarts for each connection.
 */
package app.message;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;

import app.im.AppLogger;
import app.proto.MsgDefine;

public class GameSocketClient extends org.java_websocket.client.WebSocketClient {

    /**
     * Written into the first header field of each outgoing frame; it is incremented before use, so
     * the first frame after a reset carries 1.
     */
    public int     sendSeq = 0;
    public SocketListener listener = null;

    public GameSocketClient(URI url,SocketListener lsn){
        super(url);
        listener = lsn;
        // A timeout of 0 turns off the library's periodic lost-connection check for this client.
        setConnectionLostTimeout(0);
    }
    @Override
    public void onClose(int code, String reason, boolean remote) {
        sendSeq = 0;
        AppLogger.logError("GameSocket","===>" + code + "---->" + remote);
        if(listener != null){
            listener.onClose(this);
        }
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public void dispatchData(MsgDefine.ClientMsgId cmd, Object body){
        // Bodies that parse to null are dropped without reaching the listener; the logged time
        // covers only the listener's handling.
        if(listener != null && body != null){
            AppLogger.logError("GameSocket","onData=>"+cmd.getNumber());
            long t1 = System.currentTimeMillis();
            listener.onData(this,cmd,body);
            long t2 = System.currentTimeMillis();
            AppLogger.logError("GameSocket","onData cmd = "+ cmd + " time = " + (t2 - t1));
        }

    }
    @Override
    public void onError(Exception e) {
        sendSeq = 0;
        AppLogger.logError("GameSocket","onError==>" + e.toString());
        if(listener != null){
            listener.onError(this,e);
        }
    }

    @Override
    public void onMessage(String message) {
        System.out.println("onMessage=>" +message);

    }

    @Override
    public void onMessage(ByteBuffer buffer) {
        super.onMessage(buffer);
        // Header fields are read in ByteBuffer's default big-endian order and then byte-reversed,
        // so the wire values are little-endian; for example, bytes 05 00 read as 0x0500 and
        // reverse to 5.
        int uin = buffer.getInt();
        uin = Integer.reverseBytes(uin);
        short cmd = buffer.getShort();
        cmd = Short.reverseBytes(cmd);
        short len = buffer.getShort();
        len = Short.reverseBytes(len);
        AppLogger.logError("GameSocket","uin="+uin+" cmd="+cmd+" len="+len+" byte="+buffer.limit()+" time="+System.currentTimeMillis());
        // The body is exactly len bytes after the 8-byte header, and any further bytes in the
        // frame are ignored; forNumber gives null for a number the enum does not define, and parse
        // exceptions are printed and the frame is dropped.
        byte[] bdata = new byte[len];
        buffer.get(bdata);
        MsgDefine.ClientMsgId c = MsgDefine.ClientMsgId.forNumber(cmd);
        try{
            Object msg = MessageUtils.parseMessage(c,bdata,uin);
            dispatchData(c,msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
        AppLogger.logError("GameSocket",handshake.toString());
        if(listener != null){
            listener.onOpen(this);
        }
    }

    public synchronized boolean sendData(MsgDefine.ClientMsgId cmd,byte[] body){
        // The logged length includes the 8 header bytes. The method is synchronized, so the
        // sequence increment and the frame write stay in order across threads.
        AppLogger.logError("GameSocket","sendData cmd = "+ cmd.getNumber() +" len="+(body.length + 8)+ " time="+System.currentTimeMillis());
        sendSeq++;
        // The header is built in the order sequence, command, body length, then the body, matching
        // the field order onMessage reads.
        byte [] bseq = ByteUtils.intToBytes(sendSeq);
        byte[] cseq = ByteUtils.shortToBytes((short)cmd.getNumber());
        byte[] blen = ByteUtils.shortToBytes((short)body.length);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(bseq,0,bseq.length);
        bos.write(cseq,0,cseq.length);
        bos.write(blen,0,blen.length);
        bos.write(body,0,body.length);
        try{
            // If the socket is closed, the frame is discarded and false is returned, but the
            // sequence number has already been consumed.
            if(isOpen()){
                this.send(bos.toByteArray());
                return true;
            }
            bos.close();
        }catch (Exception e){
            AppLogger.logError("GameSocket",e.toString());
        }
        return false;
    }
}
