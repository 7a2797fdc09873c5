/*
 * Callback contract that NetManager uses to pass decoded messages and connection changes upward.
 */
package app.message;

import app.proto.MsgDefine;

public interface ConnectionListener {
    void onData(MsgDefine.ClientMsgId cmd, Object data);
    void onClose();
    void onConnected();
}
