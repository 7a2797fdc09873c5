// Stand-in for the Lelink SDK's screen-capture callback (vendor SDK, host not rebuilt): receives encoded frames and capture events.
package com.hpplay.component.common.screencupture;

import java.nio.ByteBuffer;

public interface IScreenCaptureCallbackListener {
    void onStart(int type);
    void onStop(int type);
    void onReleased();
    void onVideoDataCallback(ByteBuffer buffer, int width, int height, int nalType, long pts);
    void onAudioDataCallback(byte[] data, int offset, int length, int type);
}
