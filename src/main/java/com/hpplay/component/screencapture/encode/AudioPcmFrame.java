package com.hpplay.component.screencapture.encode;

/**
 * One block of PCM queued for AudioPcmEncoder, with the format it was recorded in.
 */
public class AudioPcmFrame {
    public int sampleRate;
    public int channelMask;
    public int encoding;
    public byte[] data;
    public int offset;
    public int length;
}
