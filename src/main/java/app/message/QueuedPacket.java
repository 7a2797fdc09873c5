/*
 * Holder pairing a command id with its serialized request bytes while the packet waits in
 * PacketSender's queue.
 */
package app.message;

import app.proto.MsgDefine;

public class QueuedPacket {
    public byte[] data;
    public MsgDefine.ClientMsgId cmd;
    public QueuedPacket(){

    }

    public void setCmd(MsgDefine.ClientMsgId cmd) {
        this.cmd = cmd;
    }

    public void setData(byte[] data) {
        // Stores the caller's array itself, so changing it before the send changes what is sent.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public MsgDefine.ClientMsgId getCmd() {
        return cmd;
    }
}
