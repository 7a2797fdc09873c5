/*
 * Detects new screenshots by watching the internal and external MediaStore image tables and
 * reporting the newest matching file path to one listener. Each table change makes MediaObserver
 * call queryLatestImage. That method reads the most recent row, tests its path against
 * SCREENSHOT_KEYWORDS, records it in lastPath and schedules shotRunnable through TaskRunner to
 * pass lastPath on. The single instance is created on the first getInstance call, and its
 * constructor registers both observers at once. Nothing is queried until a listener is set.
 */
package app.media;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.im.AppContext;
import app.im.TaskRunner;

public class ScreenshotWatcher {
    /**
     * Column order matters, because queryLatestImage looks the columns up as indexes 0, 1 and 2.
     */
    public static final String[] MEDIA_PROJECTION = {"_data", "datetaken", "date_added"};
    public static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "snap", "截屏"};
    public OnShotListener listener;
    public ContentObserver externalObserver;
    public ContentObserver internalObserver;
    public String lastPath;
    public ContentResolver resolver;
    /**
     * Reads lastPath when it runs, not when it was scheduled, so a delayed run reports whatever
     * path was recorded last.
     */
    public Runnable shotRunnable = new Runnable() {
        @Override
        public void run() {
            if (ScreenshotWatcher.this.listener != null) {
                String path = ScreenshotWatcher.this.lastPath;
                if (path != null && path.length() > 0) {
                    ScreenshotWatcher.this.listener.onShot(path);
                }
            }
        }
    };

    public class MediaObserver extends ContentObserver {
        public Uri observedUri;

        /**
         * With a null handler, onChange is called directly on the binder thread that delivers the
         * change, so the query runs off the main thread.
         */
        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.observedUri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (ScreenshotWatcher.this.listener != null) {
                ScreenshotWatcher.this.queryLatestImage(this.observedUri);
            }
        }
    }

    public interface OnShotListener {
        void onShot(@Nullable String path);
    }

    public static class InstanceHolder {
        public static ScreenshotWatcher instance = new ScreenshotWatcher();
    }

    public ScreenshotWatcher() {
        this.internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, (Handler) null);
        this.externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (Handler) null);
        this.resolver = AppContext.getContext().getContentResolver();
        this.resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, this.internalObserver);
        this.resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.externalObserver);
    }

    public final void queryLatestImage(Uri uri) {
        Cursor cursor = null;
        try {
            // Only the newest row comes back: query arguments carry the limit on Android 11 and
            // later, and "limit 1" is appended to the sort order before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle args = new Bundle();
                args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"date_added"});
                args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                args.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = this.resolver.query(uri, MEDIA_PROJECTION, args, null);
            } else {
                cursor = this.resolver.query(uri, MEDIA_PROJECTION, (String) null, (String[]) null, "date_added desc limit 1");
            }
            if (cursor != null && cursor.moveToFirst()) {
                int pathIndex = cursor.getColumnIndex(MEDIA_PROJECTION[0]);
                int dateTakenIndex = cursor.getColumnIndex(MEDIA_PROJECTION[1]);
                int dateAddedIndex = cursor.getColumnIndex(MEDIA_PROJECTION[2]);
                String path = cursor.getString(pathIndex);
                long dateTaken = cursor.getLong(dateTakenIndex);
                long dateAdded = cursor.getLong(dateAddedIndex);
                // A null _data value throws here and is absorbed by the catch below.
                if (path.length() > 0) {
                    // The same path seen again is reported again after 500 ms, but only while it
                    // was taken less than 10800 ms ago. Taken 5000 ms earlier, it fires; taken
                    // 20000 ms earlier, it does not.
                    if (TextUtils.equals(this.lastPath, path)) {
                        if (System.currentTimeMillis() - dateTaken < 10800) {
                            TaskRunner.getInstance().runOnMainThreadDelayed(this.shotRunnable, 500);
                        }
                    } else if ((dateTaken == 0 || dateTaken == dateAdded * 1000) && isScreenshotPath(path)) {
                        this.lastPath = path;
                        TaskRunner.getInstance().runOnMainThreadDelayed(this.shotRunnable, 0);
                    } else if (isScreenshotPath(path)) {
                        this.lastPath = path;
                        TaskRunner.getInstance().runOnMainThreadDelayed(this.shotRunnable, 500);
                    }
                }
            }
        } catch (Exception ignored) {
            // a failed query is skipped
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public static ScreenshotWatcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A case-insensitive substring test: "/DCIM/Screenshots/a.png" matches "screenshot", and paths
     * shorter than two characters never match.
     */
    public final boolean isScreenshotPath(String path) {
        if (path == null || path.length() < 2) {
            return false;
        }
        String lowerPath = path.toLowerCase();
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only one listener is held. This method and both add methods replace the previous one, and
     * passing null stops further queries.
     */
    public void setListener(OnShotListener onShotListener) {
        this.listener = onShotListener;
    }

    public void addListener(OnShotListener onShotListener) {
        setListener(onShotListener);
    }

    public void addOnShotListener(OnShotListener onShotListener) {
        setListener(onShotListener);
    }
}
