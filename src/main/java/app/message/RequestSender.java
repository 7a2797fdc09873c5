package app.message;

import app.proto.MsgDefine;

/**
 * Requests that expect a reply go out through PacketSender, so they keep their order behind
 * packets that are already queued.
 */
public class RequestSender {
    /**
     * This is the one shared sender. Ordering depends only on PacketSender, since this class only
     * forwards.
     */
    public static RequestSender instance = new RequestSender();

    public static RequestSender getInstance() {
        return instance;
    }

    public void send(MsgDefine.ClientMsgId cmd, byte[] data) {
        PacketSender.getInstance().sendPacket(cmd, data);
    }
}
