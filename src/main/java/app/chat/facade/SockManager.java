package app.chat.facade;

import java.util.LinkedList;
import java.util.Queue;

import app.message.ConnectionListener;
import app.message.HeartBeatTimer;
import app.message.NetManager;
import app.message.PacketSender;
import app.message.QueuedPacket;
import app.proto.MsgDefine;

/**
 * The messenger socket: connects NetManager, runs the heartbeat, and holds packets cached while
 * offline until the next connect.
 */
public class SockManager {
    public static SockManager instance = new SockManager();
    public final Queue<QueuedPacket> cache = new LinkedList<>();

    public static SockManager getInstance() {
        return instance;
    }

    public boolean connect(String host, int port, final ConnectionListener listener) {
        boolean ok = NetManager.getInstance().connect(host, port, new ConnectionListener() {
            @Override
            public void onData(MsgDefine.ClientMsgId cmd, Object data) {
                if (cmd == MsgDefine.ClientMsgId.C2S_MSG_HEART) {
                    HeartBeatTimer.lastAckTime = HeartBeatTimer.idleTime;
                }
                listener.onData(cmd, data);
            }

            @Override
            public void onClose() {
                HeartBeatTimer.stop();
                listener.onClose();
            }

            @Override
            public void onConnected() {
                listener.onConnected();
            }
        });
        if (ok) {
            HeartBeatTimer.idleTime = 0;
            HeartBeatTimer.lastAckTime = 0;
            HeartBeatTimer.start();
            synchronized (cache) {
                while (!cache.isEmpty()) {
                    QueuedPacket packet = cache.poll();
                    PacketSender.getInstance().enqueuePacket(packet);
                }
            }
        }
        return ok;
    }

    /** A chat message written while the socket is down is cached and goes out with the next connect. */
    public boolean sendMessage(MsgDefine.ClientMsgId cmd, byte[] data) {
        boolean sent = NetManager.getInstance().sendCommand(cmd, data);
        if (!sent && (cmd == MsgDefine.ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG || cmd == MsgDefine.ClientMsgId.C2S_MSG_SEND_GROUP_MSG)) {
            cacheMessage(cmd, data);
        }
        return sent;
    }

    public void cacheMessage(MsgDefine.ClientMsgId cmd, byte[] data) {
        QueuedPacket packet = new QueuedPacket();
        packet.setCmd(cmd);
        packet.setData(data);
        synchronized (cache) {
            cache.add(packet);
        }
    }

    public void disconnect() {
        HeartBeatTimer.stop();
        PacketSender.getInstance().clearQueue();
        NetManager.getInstance().disconnect();
    }
}
