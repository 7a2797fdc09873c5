/*
 * Wraps a ScreenCaptureController behind the IScreenCapture interface and starts screen capture
 * through a bound ScreenCaptureService. Nearly every interface call is passed on only while the
 * controller reference is non-null. Starting takes two steps. First, startCapture starts and binds
 * the service. Then CaptureServiceConnection, once connected, gives the service the notification,
 * channel and pid stored by init and asks it to start projection with the saved result intent.
 * init must run before startCapture, because it stores the context and notification settings that
 * both steps read. stopCapture shuts down the service, unbinds, clears that state and drops the
 * controller. After that the pass-through calls do nothing until init builds a new controller.
 */
package com.hpplay.component.screencapture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.hpplay.component.common.ParamsMap;
import com.hpplay.component.common.screencupture.IScreenCapture;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

public class ScreenCaptureImpl extends IScreenCapture {
    public static String TAG = "ScreenCaptureImpl";
    /**
     * Service instance taken from the binder in onServiceConnected. stopCapture and
     * onServiceDisconnected clear it.
     */
    public ScreenCaptureService mCastService;
    /**
     * Set to true only in onServiceConnected, so a stopCapture that arrives before the connection
     * returns false and changes nothing.
     */
    public boolean isBind;
    /**
     * stopCapture sets this to null, and init builds a new one when it finds it null.
     */
    public ScreenCaptureController mController;
    public Context mContext;
    /**
     * A new connection is made on each service start, so it carries that start's result intent.
     */
    public CaptureServiceConnection serviceConn;
    /**
     * Kept here so that a controller rebuilt by init can be handed a listener that was set before
     * it existed.
     */
    public IScreenCaptureCallbackListener mCallbackListener;
    /**
     * Held as a plain Object and passed unchanged to the service's configureNotification.
     */
    public Object mNotification;
    public Object mChannel;
    public int mPid;
    /**
     * Chooses between a foreground start and a plain start. It is also sent to the service as an
     * intent extra.
     */
    public boolean isUseDefaultNotification = false;
    /**
     * Passed to startProjection when the service connects; it defaults to true.
     */
    public boolean rotationMonitor = true;

    /**
     * The controller is built at once, so setters called before init still reach it.
     */
    public ScreenCaptureImpl() {
        mController = new ScreenCaptureController();
    }

    @Override
    public void init(Context context, ParamsMap paramsMap) {
        Object notification = paramsMap.get("notification");
        mNotification = notification;
        // The channel is read only on API 26 and above. On older levels mChannel keeps its
        // previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && paramsMap.get("notification_channel") != null) {
            Object channelObj = paramsMap.get("notification_channel");
            mChannel = channelObj;
        }
        // The value is converted with toString and parsed: an Integer 3 becomes "3" and then 3. A
        // non-numeric value throws NumberFormatException.
        mPid = Integer.parseInt(paramsMap.getParam("notification_pid", 0).toString());
        // parseBoolean returns true only for the string "true", in any letter case. Any other
        // value gives false.
        isUseDefaultNotification = Boolean.parseBoolean(paramsMap.getParam("use_default_notification", false).toString());
        rotationMonitor = Boolean.parseBoolean(paramsMap.getParam("rotation_monitor", true).toString());
        mContext = context;
        // The controller is null only after stopCapture. The new one gets the remembered listener
        // before its own init runs.
        if (mController == null) {
            mController = new ScreenCaptureController();
            mController.setFrameCallbackListener(mCallbackListener);
        }
        mController.init(context, paramsMap);
    }

    @Override
    public boolean startCapture(Intent resultIntent) {
        // When the controller is already capturing, it restarts with a null intent and the service
        // is neither started nor bound again.
        if (mController.isCapturing()) {
            return mController.startCapture(null);
        }
        Intent intent = new Intent(mContext, ScreenCaptureService.class);
        serviceConn = new CaptureServiceConnection(resultIntent);
        // The extra named "notification_channel" carries the default-notification boolean, not the
        // channel object.
        intent.putExtra("notification_channel", isUseDefaultNotification);
        // startForegroundService is used only on API 26 and above with the default-notification
        // flag set. Every other case uses startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isUseDefaultNotification) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
        // The result of bindService is ignored. The method returns true as soon as the requests
        // are sent, before the service connects.
        mContext.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
        return true;
    }

    /**
     * Returns false without a controller. Otherwise it returns the controller's startCapture
     * result for the given intent.
     */
    public boolean serviceStart(Intent resultIntent) {
        if (mController == null) {
            return false;
        }
        return mController.startCapture(resultIntent);
    }

    @Override
    public void pauseEncoder(final boolean pause) {
        if (mController != null) {
            mController.pauseEncoder(pause);
        }
    }

    @Override
    public void resumeEncoder() {
        if (mController != null) {
            mController.resumeEncoder();
        }
    }

    @Override
    public boolean stopCapture() {
        if (!isBind) {
            return false;
        }
        // The service is shut down before the controller stops.
        if (mCastService != null) {
            mCastService.shutdown();
            mCastService = null;
        }
        if (mController != null) {
            mController.stopCapture();
        }

        // If unbindService throws, the exception is logged and the field resets after it are
        // skipped. The controller is still dropped below.
        try {
            if (isBind) {
                mContext.unbindService(serviceConn);
            }
            isBind = false;
            mNotification = null;
            mChannel = null;
            mPid = 0;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        // From here on, the pass-through methods do nothing and the getters return false, null or
        // 0 until init makes a new controller.
        mController = null;
        return true;
    }

    @Override
    public void updateVideoData(final byte[] data, final int top, final int direction) {
        if (mController != null) {
            mController.updateVideoData(data, top, direction);
        }
    }

    @Override
    public void updatePCMData(final int sampleRate, final int channelCount, final int sampleBit, final byte[] data, final int pts, final int canStart) {
        if (mController != null) {
            mController.updatePCMData(sampleRate, channelCount, sampleBit, data, pts, canStart);
        }
    }

    @Override
    public boolean isSupportEncodeType(final String type) {
        if (mController != null) {
            return mController.isSupportEncodeType(type);
        }
        return false;
    }

    @Override
    public void setVideoEncodeType(final String type) {
        // A null or empty type is ignored.
        if (!TextUtils.isEmpty(type)) {
            if (mController != null) {
                mController.setVideoEncodeType(type);
            }
        }
    }

    @Override
    public void setSecondMirrorView(View view) {
        if (mController != null) {
            mController.setSecondMirrorView(view);
        }
    }

    @Override
    public void hideMirrorScreen(Bitmap background, Bitmap hideIcon) {
        if (mController != null) {
            mController.hideMirrorScreen(background, hideIcon);
        }
    }

    @Override
    public void showMirrorScreen() {
        if (mController != null) {
            mController.showMirrorScreen();
        }
    }

    @Override
    public void watermarkVisible() {
        if (mController != null) {
            mController.watermarkVisible();
        }
    }

    @Override
    public void watermarkInvisible() {
        if (mController != null) {
            mController.watermarkInvisible();
        }
    }

    @Override
    public void setWatermarkInfo(Bitmap bm, Rect rect, float xPercent, float yPercent, int alpha) {
        if (mController != null) {
            mController.setWatermarkInfo(bm, rect, xPercent, yPercent, alpha);
        }
    }

    @Override
    public void setFullScreenMode(final boolean fullScreen) {
        if (mController != null) {
            mController.setFullScreenMode(fullScreen);
        }
    }

    @Override
    public void setDisplayDpi(int dpi) {
        // A dpi of 0 or below is ignored.
        if (mController != null && dpi > 0) {
            mController.setDisplayDpi(dpi);
        }
    }

    @Override
    public void setChannelMode(int mode) {
        if (mController != null) {
            mController.setChannelMode(mode);
        }
    }

    @Override
    public void setRotation(int rotation, boolean isVideo) {
        if (mController != null) {
            mController.setRotation(rotation, isVideo);
        }
    }

    @Override
    public void setRenderMode(int mode) {
        if (mController != null) {
            mController.setRenderMode(mode);
        }
    }

    @Override
    public void setBitRate(int bitRate) {
        if (mController != null) {
            mController.setBitRate(bitRate);
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        if (mController != null) {
            mController.setFrameRate(frameRate);
        }
    }

    @Override
    public void setSampleRate(int sampleRate) {
        if (mController != null) {
            mController.setSampleRate(sampleRate);
        }
    }

    @Override
    public void setAudioSwitch(int type, int sampleRate, boolean disable, boolean mergeAudio) {
        if (mController != null) {
            mController.setAudioSwitch(type, sampleRate, disable, mergeAudio);
        }
    }

    @Override
    public void setFrameInterval(int interval) {
        if (mController != null) {
            mController.setFrameInterval(interval);
        }
    }

    @Override
    public void screenShot(String filePath, int timeOut) {
        if (mController != null) {
            mController.screenShot(filePath, timeOut);
        }
    }

    @Override
    public void screenRecord(String path) {
        if (mController != null) {
            mController.screenRecord(path);
        }
    }

    @Override
    public boolean isRunning() {
        // Returns false when there is no controller, for example after stopCapture.
        if (mController == null) {
            return false;
        }
        return mController.isRunning();
    }

    @Override
    public String getResolution() {
        if (mController != null) {
            return mController.getResolution();
        }
        return null;
    }

    @Override
    public int getBitrate() {
        if (mController != null) {
            return mController.getBitrate();
        }
        return 0;
    }

    @Override
    public int getFps() {
        if (mController != null) {
            return mController.getFps();
        }
        return 0;
    }

    @Override
    public String getMirrorMode() {
        if (mController != null) {
            return mController.getMirrorMode();
        }
        return null;
    }

    @Override
    public void requestKeyFrame() {
        if (mController != null) {
            mController.requestKeyFrame();
        }
    }

    @Override
    public void setMirrorType(int type) {
        if (mController != null) {
            mController.setMirrorType(type);
        }
    }

    @Override
    public void setMirrorMode(String mode) {
        if (mController != null) {
            mController.setMirrorMode(mode);
        }
    }

    @Override
    public void setEncodeFormat(int encodeFormat) {
        if (mController != null) {
            mController.setEncodeFormat(encodeFormat);
        }
    }

    @Override
    public void disPlayReuse(boolean isReUse) {
        if (mController != null) {
            mController.disPlayReuse(isReUse);
        }
    }

    @Override
    public void setCaptureSource(int captureSource) {
        // A capture source of 0 or below is ignored.
        if (mController != null && captureSource > 0) {
            mController.setCaptureSource(captureSource);
        }
    }


    @Override
    public void setFrameCallbackListener(IScreenCaptureCallbackListener callbackListener) {
        // Stored even when there is no controller, so init can attach it later.
        mCallbackListener = callbackListener;
        if (mController != null) {
            mController.setFrameCallbackListener(callbackListener);
        }
    }

    @Override
    public void resize(int option) {
        if (mController != null) {
            mController.resize(option);
        }
    }

    @Override
    public void resize() {
        if (mController != null) {
            mController.resize();
        }
    }

    @Override
    public void setResolution(int mtu, int width, boolean isHuawei) {
        if (mController != null) {
            mController.setResolution(mtu, width, isHuawei);
        }
    }

    @Override
    public void setExpansionScreenInfo(Activity activity, View view) {
        if (mController != null) {
            mController.setExpansionScreenInfo(activity, view);
        }
    }

    @Override
    public void switchExpansionScreen(boolean quit) {
        if (mController != null) {
            mController.switchExpansionScreen(quit);
        }
    }

    @Override
    public void resetEncoder() {
        if (mController != null) {
            mController.resetEncoder();
        }
    }

    @Override
    public VirtualDisplay getVirtualDisplay() {
        if (mController != null) {
            return mController.getVirtualDisplay();
        }
        return null;
    }

    /**
     * Inner (non-static) class, so its callbacks write the outer mCastService and isBind fields.
     */
    public class CaptureServiceConnection implements ServiceConnection {

        public Intent intent;

        public CaptureServiceConnection(Intent resultIntent) {
            this.intent = resultIntent;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CLog.i(TAG, "--------- screen capture ServiceConnected");
            // Assumes the binder is ScreenCaptureService.CaptureServiceBinder; any other binder
            // type throws ClassCastException.
            mCastService = ((ScreenCaptureService.CaptureServiceBinder) iBinder).getService();
            if (mCastService != null) {
                // The notification is configured before projection starts, using the values saved
                // by init.
                mCastService.configureNotification(mNotification, mChannel, mPid);
                mCastService.startProjection(intent, rotationMonitor);
            }
            // isBind becomes true even when getService returned null.
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            CLog.i(TAG, "---------screen capture  onServiceDisconnected");
            // Clearing the bind flag here makes a later stopCapture return false.
            mCastService = null;
            isBind = false;
        }
    }

}
