// Stand-in for AgentWeb (not served by any registry): hands WebView downloads to the system DownloadManager (public Downloads folder).
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class DefaultDownloadImpl implements DownloadListener {
    private final WeakReference<Activity> activity;
    private final PermissionInterceptor permissionInterceptor;

    /**
     * The webView argument is dropped in this stub, which keeps only the Activity and the
     * interceptor; AgentWeb's own class keeps the WebView to find its UI controller for download
     * prompts.
     */
    protected DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = new WeakReference<>(activity);
        this.permissionInterceptor = permissionInterceptor;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, webView, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity a = activity.get();
        if (a == null || a.isFinishing()) return;
        if (permissionInterceptor != null && permissionInterceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "Storage")) {
            return;
        }
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimetype)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        if (userAgent != null) request.addRequestHeader("User-Agent", userAgent);
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm != null) dm.enqueue(request);
    }
}
