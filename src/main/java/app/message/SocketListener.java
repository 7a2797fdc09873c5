/*
 * Callbacks raised by GameSocketClient; each passes the client itself, so a receiver can ignore
 * events from a socket it has replaced.
 */
package app.message;

import app.proto.MsgDefine;

public interface SocketListener {
    void onOpen(GameSocketClient handle);
    void onData(GameSocketClient handle,MsgDefine.ClientMsgId cmd, Object msg);
    void onError(GameSocketClient handle, Exception e);
    void onClose(GameSocketClient handle);
}
