/*
 * Carries one chat media item's metadata and file locations, and fetches its content to local
 * storage. The download methods share one pattern: they read the remote url, skip the network when
 * the file at dataPath already exists, and otherwise have OkGo stream a GET into dataPath's folder
 * under its file name. Along the way they map OkGo progress into ProgressInfo for a
 * ProgressCallback. downloadVideo keeps its callback in the callback field and, after a successful
 * fetch, calls downloadSnapshot. That method grabs a frame from the local video on a worker thread
 * and writes it as a JPEG cover, cached under a hash of the url. loadCoverImage then shows that
 * cover in an ImageView.
 */
package com.solrenor.lib.entity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.im.ProgressCallback;
import app.im.TaskRunner;
import app.media.PathConfig;
import app.media.CacheKeyUtils;
import app.media.ImageLoader;
import app.media.ThirdPartyInit;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import com.solrenor.lib.data.ProgressInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MessageInfo {
    public String filename;
    public String path;
    public long time;
    public long size;
    /**
     * Must be set before any download call, since each one builds a File from it and new
     * File(null) throws NullPointerException.
     */
    public String dataPath; // 本地缓存地址
    /**
     * Set by downloadSnapshot to the cached JPEG path once a cover exists; loadCoverImage displays
     * whatever it holds when the snapshot reports success.
     */
    public String coverImgPath;//封面地址
    public int status;
    public long curSize;
    public String url;
    public boolean isDownload = false;
    /**
     * width and height give the cover thumbnail size passed to getVideoThumbnail, which also falls
     * back to 300 for a value of 0.
     */
    public int width = 300;
    public int height = 300;
    /**
     * downloadVideo stores its callback here, and its download listener reads the field at each
     * event, so replacing it mid-download redirects later progress and results.
     */
    public ProgressCallback callback;

    /**
     * Writes image as a quality-100 JPEG to localPath, deleting any existing file first. Returns
     * the absolute path, or null when opening, flushing or closing the stream throws IOException,
     * e.g. when the parent folder does not exist.
     */
    public static String bitmap2File(Bitmap image,String localPath){
        File file = new File(localPath);
        if(file.exists()){
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);

            image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
    /**
     * Grabs a frame of the given thumbnail kind and center-crops it to width x height; a width or
     * height of 0 becomes 300, so (0, 200) yields a 300 x 200 bitmap. Returns null when no frame
     * can be read.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                         int kind) {
        if(width == 0){
            width = 300;
        }
        if(height == 0){
            height = 300;
        }
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if(null != bitmap){
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the cropped copy is made, so
            // only the returned bitmap stays usable.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
    /**
     * Makes sure a cover JPEG exists for this item and reports through cb, which may be null. A
     * cached file is reported synchronously on the calling thread. Otherwise the frame is
     * extracted on a new thread and the outcome is posted to the main thread after 100 ms, with
     * onError(100, "fail") when no frame or no file could be produced.
     */
    public void downloadSnapshot(ProgressCallback cb) {
        final String path = PathConfig.cacheDir;
        final String name = CacheKeyUtils.hash(getUrl()) + ".jpeg";
        // cacheDir and the name are joined with no separator added, and the same url always hashes
        // to the same cache file, which is what makes the existence check a cache hit.
        final String localPath = path + name;
        if (new File(localPath).exists()) {
            setCoverImgPath(localPath);
            if (null != cb) {
                cb.onSuccess();
            }
            return;
        }

        // 子线程执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Thumbnails the downloaded copy at dataPath, unless path itself names a local
                // file, in which case that file is read directly.
                final String dp = getDataPath();
                String videoPath = dp;
                if (ThirdPartyInit.isLocalFile(getPath())) {
                    videoPath = getPath();
                }
                int kind = MediaStore.Video.Thumbnails.MINI_KIND;
                Bitmap bitmap = getVideoThumbnail(videoPath, getWidth(), getHeight(), kind);
                if (bitmap != null) {
                    String path = bitmap2File(bitmap, localPath);
                    if (path != null) {
                        setCoverImgPath(localPath);
                        TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != cb) {
                                    cb.onSuccess();
                                }
                            }
                        }, 100);
                        return;
                    }
                }
                TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != cb) {
                            cb.onError(100, "fail");
                        }
                    }
                }, 100);
            }
        }).start();
    }

    /**
     * Downloads url into dataPath and calls cb directly from the OkGo listener, without posting to
     * the main thread. An empty url or an existing file returns without calling cb at all, and
     * onSuccess fires only when OkGo delivers a non-null file body.
     */
    public void downloadFile(ProgressCallback cb) {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String dp = getDataPath();
        File file = new File(dp);
        if(file.exists()){
            setDataPath(dp);
            return;
        }
        // FileCallback takes a folder and a file name, so dataPath is split into its parent and
        // name.
        String path = file.getParent();
        String name = file.getName();
        Request request = OkGo.get(url);
        // Tagging with the url lets callers cancel this request by tag through OkGo.
        request.tag((Object) url);
        ((com.lzy.okgo.request.GetRequest) request).execute(new com.lzy.okgo.callback.FileCallback(path, name) {
            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                // Copies each OkGo Progress field into a ProgressInfo so callers receive the app's
                // own progress type.
                super.downloadProgress(progress);
                Log.e("ChatAudio", "totalSize = " + progress.totalSize + " fraction=" + progress.fraction);
                if(cb != null){
                    ProgressInfo progressInfo = new ProgressInfo();
                    progressInfo.setCurrentSize(progress.currentSize);
                    progressInfo.setFileName(progress.fileName);
                    progressInfo.setFilePath(progress.filePath);
                    progressInfo.setFolder(progress.folder);
                    progressInfo.setFraction(progress.fraction);
                    progressInfo.setPriority(progress.priority);
                    progressInfo.setSpeed(progress.speed);
                    progressInfo.setTotalSize(progress.totalSize);
                    progressInfo.setStatus(progress.status);
                    progressInfo.setUrl(progress.url);
                    cb.onProgress(progressInfo);
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response)
            {
                if (null != response && null != response.body()) {
                    if(null != cb){
                        cb.onSuccess();
                    }
                }
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                if (null != cb) {
                    cb.onError(response.code(), response.getException().toString());
                }
            }
        });
    }


    /**
     * Follows the same flow as downloadFile, with three differences. A cached file reports
     * onSuccess at once, and a successful download stores fullPath in dataPath. Every callback is
     * posted to the main thread through TaskRunner.
     */
    public void downloadImage(final ProgressCallback callback) {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String fullPath = getDataPath();
        File file = new File(fullPath);
        if (file.exists()) { // 缓存文件，直接返回
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        String path = file.getParent();
        String name = file.getName();

        // 开始下载
        Request request = OkGo.get(url);
        request.tag((Object) url);
        ((com.lzy.okgo.request.GetRequest) request).execute(new com.lzy.okgo.callback.FileCallback(path, name)
        {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response)
            {
                if (null != response && null != response.body()) {
                    Log.i("ChatAudio", response.body().getPath());
                    MessageInfo.this.setDataPath(fullPath);
                    if (callback != null) {
                        TaskRunner.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                }
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                super.downloadProgress(progress);
                Log.e("ChatAudio", "totalSize = " + progress.totalSize + " fraction=" + progress.fraction);
                if(callback != null) {
                    // Declared final because the posted Runnable captures it; a new instance per
                    // event keeps queued updates from sharing state.
                    final ProgressInfo progressInfo = new ProgressInfo();
                    progressInfo.setCurrentSize(progress.currentSize);
                    progressInfo.setFileName(progress.fileName);
                    progressInfo.setFilePath(progress.filePath);
                    progressInfo.setFolder(progress.folder);
                    progressInfo.setFraction(progress.fraction);
                    progressInfo.setPriority(progress.priority);
                    progressInfo.setSpeed(progress.speed);
                    progressInfo.setTotalSize(progress.totalSize);
                    progressInfo.setStatus(progress.status);
                    progressInfo.setUrl(progress.url);

                    TaskRunner.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progressInfo);
                        }
                    });
                }
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                if (callback != null) {
                    TaskRunner.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(response.code(), response.getException().toString());
                        }
                    });
                }
            }
        });
    }
    /**
     * Downloads the video like downloadImage, but reports through the callback field set on the
     * first line, calling it directly rather than posting. The field is set even when url is empty
     * and nothing gets reported.
     */
    public void downloadVideo(final ProgressCallback callback) {
        setCallback(callback);
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String fullPath = getDataPath();
        File file = new File(fullPath);
        if (file.exists()) { // 缓存文件，直接返回
            if (this.callback != null) {
                this.callback.onSuccess();
            }
            return;
        }
        String path = file.getParent();
        String name = file.getName();

        // 开始下载
        Request request = OkGo.get(url);
        request.tag((Object) url);
        ((com.lzy.okgo.request.GetRequest) request).execute(new com.lzy.okgo.callback.FileCallback(path, name)
        {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response)
            {
                if (null != response && null != response.body()) {
                    Log.i("ChatAudio", response.body().getPath());
                    MessageInfo.this.setDataPath(fullPath);
                    if (MessageInfo.this.callback != null) {
                        MessageInfo.this.callback.onSuccess();
                    }

                    // 下载封面
                    MessageInfo.this.downloadSnapshot(null);
                }
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                super.downloadProgress(progress);
                Log.e("ChatAudio", "totalSize = " + progress.totalSize + " fraction=" + progress.fraction);
                if(null != MessageInfo.this.callback) {
                    ProgressInfo progressInfo = new ProgressInfo();
                    progressInfo.setCurrentSize(progress.currentSize);
                    progressInfo.setFileName(progress.fileName);
                    progressInfo.setFilePath(progress.filePath);
                    progressInfo.setFolder(progress.folder);
                    progressInfo.setFraction(progress.fraction);
                    progressInfo.setPriority(progress.priority);
                    progressInfo.setSpeed(progress.speed);
                    progressInfo.setTotalSize(progress.totalSize);
                    progressInfo.setStatus(progress.status);
                    progressInfo.setUrl(progress.url);

                    MessageInfo.this.callback.onProgress(progressInfo);
                }
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                if (null != MessageInfo.this.callback) {
                    MessageInfo.this.callback.onError(response.code(), response.getException().toString());
                }
            }
        });
    }

    /**
     * Shows the cover in view once downloadSnapshot reports success, reading coverImgPath at that
     * moment; on error the view is left unchanged.
     */
    public void loadCoverImage(final ImageView view) {
        downloadSnapshot(new ProgressCallback() {
            @Override
            public void onSuccess() {
                ImageLoader.display(MessageInfo.this.coverImgPath, view);
            }

            @Override
            public void onError(int code, String info) {

            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {

            }
        });
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurSize() {
        return curSize;
    }

    public void setCurSize(long curSize) {
        this.curSize = curSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ProgressCallback getCallback() {
        return callback;
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }
}
