/*
 * Foreground service that keeps a mirror session alive and passes the screen-capture permission
 * result on to the ScreenCaptureImpl module that ModuleLinker provides. It goes into the
 * foreground either when started with the "notification_channel" extra, using a built-in
 * notification, or through configureNotification with a caller's notification; on Android 10 and
 * up it declares the media-projection service type. That step has to come before startProjection,
 * because the platform wants such a foreground service running while a projection is obtained.
 * startProjection records the orientation, and onConfigurationChanged asks the module to resize
 * when it changes while rotation monitoring is on. shutdown leaves the foreground and stops the
 * service.
 */
package com.hpplay.component.screencapture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.modulelinker.api.ModuleLinker;

/**
 * Service that holds a mirror session in the foreground, as Android requires while a
 * MediaProjection is in use, and hands the screen-capture permission result to the
 * ScreenCaptureImpl that ModuleLinker loaded. With rotation monitoring on, a change of orientation
 * resizes the capture.
 */
public class ScreenCaptureService extends Service {
    public static final String TAG = "ScreenCaptureService";
    /**
     * Used when neither the caller nor configureNotification supplies an id.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 20481;
    public static final String DEFAULT_CHANNEL_ID = "screen_capture";
    public final CaptureServiceBinder binder = new CaptureServiceBinder();
    public boolean useDefaultNotification;
    public boolean rotationMonitor;
    /**
     * True only after startForeground succeeded; it keeps the start command from repeating the
     * call and tells shutdown to leave the foreground.
     */
    public boolean foreground;
    /**
     * Orientation seen at startProjection or at the last handled change, compared against in
     * onConfigurationChanged.
     */
    public int orientation;

    /**
     * A local binder: a client in the same process casts the IBinder and calls getService to reach
     * the service object directly.
     */
    public class CaptureServiceBinder extends Binder {
        public ScreenCaptureService getService() {
            return ScreenCaptureService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService: the notification has to come up at once.
        if (intent != null && intent.getBooleanExtra("notification_channel", false)) {
            useDefaultNotification = true;
            if (!foreground) {
                startForegroundCompat(DEFAULT_NOTIFICATION_ID, defaultNotification());
            }
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            // A bind intent can set the flag; without the extra the current value is kept.
            useDefaultNotification = intent.getBooleanExtra("notification_channel", useDefaultNotification);
        }
        return binder;
    }

    /**
     * notification (a Notification) and channel (a NotificationChannel) come from the caller; pid
     * is the notification id. Without a notification a plain one is shown.
     */
    public void configureNotification(Object notification, Object channel, int pid) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The caller's channel is created only on Android 8 and up and only when one is actually
        // passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel instanceof NotificationChannel && manager != null) {
            manager.createNotificationChannel((NotificationChannel) channel);
        }
        // A pid of 0 falls back to the default id 20481.
        int id = pid != 0 ? pid : DEFAULT_NOTIFICATION_ID;
        startForegroundCompat(id, notification instanceof Notification ? (Notification) notification : defaultNotification());
    }

    public void startProjection(Intent resultIntent, boolean rotationMonitor) {
        this.rotationMonitor = rotationMonitor;
        // The starting orientation is stored so later changes can be detected.
        orientation = getResources().getConfiguration().orientation;
        ScreenCaptureImpl capture = captureModule();
        // A missing module or a failed start is only logged.
        if (capture == null || !capture.serviceStart(resultIntent)) {
            CLog.w(TAG, "screen capture did not start");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only orientation changes count, other configuration changes are ignored; e.g. portrait
        // to landscape calls resize once.
        if (rotationMonitor && newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            ScreenCaptureImpl capture = captureModule();
            if (capture != null) {
                capture.resize();
            }
        }
    }

    public void shutdown() {
        rotationMonitor = false;
        if (foreground) {
            // true also removes the notification.
            stopForeground(true);
            foreground = false;
        }
        stopSelf();
    }

    private static ScreenCaptureImpl captureModule() {
        // Looked up anew each time by class name; null when the module is absent or of another
        // type.
        Object module = ModuleLinker.getInstance().getModule(ScreenCaptureImpl.class.getName());
        return module instanceof ScreenCaptureImpl ? (ScreenCaptureImpl) module : null;
    }

    private void startForegroundCompat(int id, Notification notification) {
        try {
            // On Android 10 and up the media-projection type is passed, which the service's
            // manifest declaration must allow; any exception is logged and foreground stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(id, notification);
            }
            foreground = true;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    private Notification defaultNotification() {
        // Uses the app's icon, or a system icon when the app has none.
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_menu_share;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating the channel again with the same id on later calls leaves only one
                // channel.
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Screen casting", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, DEFAULT_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // Ongoing, so the user cannot swipe the notification away while casting.
        return builder.setSmallIcon(icon).setContentTitle("Casting the screen").setOngoing(true).build();
    }
}
