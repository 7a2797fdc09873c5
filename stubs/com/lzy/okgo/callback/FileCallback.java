// Stand-in for OkGo (not served by any registry): writes the response body to destFileDir/destFileName, reporting Progress on the main thread.
package com.lzy.okgo.callback;

import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        String dir = TextUtils.isEmpty(destFileDir)
                ? Environment.getExternalStorageDirectory() + File.separator + "download" : destFileDir;
        String name = destFileName;
        // The name comes only from destFileName or the URL's last path segment here, while OkGo's
        // FileCallback first tries the Content-Disposition header of the response.
        if (TextUtils.isEmpty(name)) name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "unknownfile_" + System.currentTimeMillis();
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new java.io.IOException("Cannot create " + folder);
        }
        File file = new File(folder, name);
        if (file.exists() && !file.delete()) throw new java.io.IOException("Cannot replace " + file);
        ResponseBody body = response.body();
        if (body == null) return null;

        final Progress progress = new Progress();
        progress.url = url;
        progress.tag = url;
        progress.folder = folder.getAbsolutePath();
        progress.filePath = file.getAbsolutePath();
        progress.fileName = name;
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        long lastTime = 0, lastSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= OkGo.REFRESH_TIME) {
                    if (lastTime > 0) progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    post(progress);
                }
            }
            out.flush();
        }
        progress.status = Progress.FINISH;
        if (progress.totalSize <= 0) progress.totalSize = progress.currentSize;
        post(progress);
        return file;
    }

    private void post(Progress progress) {
        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0f;
        final Progress snapshot = progress.copy();
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(snapshot));
    }
}
