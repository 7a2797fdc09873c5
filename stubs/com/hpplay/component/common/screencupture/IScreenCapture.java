// Stand-in for the Lelink SDK's screen-capture component interface (vendor SDK, host not rebuilt): what a capture module implements.
package com.hpplay.component.common.screencupture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.view.View;

import com.hpplay.component.common.ParamsMap;

public abstract class IScreenCapture {
    public abstract void init(Context context, ParamsMap paramsMap);
    public abstract boolean startCapture(Intent resultIntent);
    public abstract void pauseEncoder(boolean pause);
    public abstract void resumeEncoder();
    public abstract boolean stopCapture();
    public abstract void updateVideoData(byte[] data, int top, int direction);
    public abstract void updatePCMData(int sampleRate, int channelCount, int sampleBit, byte[] data, int pts, int canStart);
    public abstract boolean isSupportEncodeType(String type);
    public abstract void setVideoEncodeType(String type);
    public abstract void setSecondMirrorView(View view);
    public abstract void hideMirrorScreen(Bitmap background, Bitmap hideIcon);
    public abstract void showMirrorScreen();
    public abstract void watermarkVisible();
    public abstract void watermarkInvisible();
    public abstract void setWatermarkInfo(Bitmap bm, Rect rect, float xPercent, float yPercent, int alpha);
    public abstract void setFullScreenMode(boolean fullScreen);
    public abstract void setDisplayDpi(int dpi);
    public abstract void setChannelMode(int mode);
    public abstract void setRotation(int rotation, boolean isVideo);
    public abstract void setRenderMode(int mode);
    public abstract void setBitRate(int bitRate);
    public abstract void setFrameRate(int frameRate);
    public abstract void setSampleRate(int sampleRate);
    public abstract void setAudioSwitch(int type, int sampleRate, boolean disable, boolean mergeAudio);
    public abstract void setFrameInterval(int interval);
    public abstract void screenShot(String filePath, int timeOut);
    public abstract void screenRecord(String path);
    public abstract boolean isRunning();
    public abstract String getResolution();
    public abstract int getBitrate();
    public abstract int getFps();
    public abstract String getMirrorMode();
    public abstract void requestKeyFrame();
    public abstract void setMirrorType(int type);
    public abstract void setMirrorMode(String mode);
    public abstract void setEncodeFormat(int encodeFormat);
    public abstract void disPlayReuse(boolean isReUse);
    public abstract void setCaptureSource(int captureSource);
    public abstract void setFrameCallbackListener(IScreenCaptureCallbackListener callbackListener);
    public abstract void resize(int option);
    public abstract void resize();
    public abstract void setResolution(int mtu, int width, boolean isHuawei);
    public abstract void setExpansionScreenInfo(Activity activity, View view);
    public abstract void switchExpansionScreen(boolean quit);
    public abstract void resetEncoder();
    public abstract VirtualDisplay getVirtualDisplay();
}
