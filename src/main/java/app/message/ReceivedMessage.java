/*
 * Holder pairing a command id with the payload MessageUtils.parseMessage produced, while it waits
 * in NetManager's queue.
 */
package app.message;

import app.proto.MsgDefine;

public class ReceivedMessage {
    public MsgDefine.ClientMsgId cmd;
    public Object payload;

    public MsgDefine.ClientMsgId getCmd() {
        return cmd;
    }

    public void setCmd(MsgDefine.ClientMsgId cmd) {
        this.cmd = cmd;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
