// Stand-in for AgentWeb (not served by any registry): sets the WebView's clients and download listener.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setWebChromeClient(WebView webView, android.webkit.WebChromeClient client);

    WebListenerManager setWebViewClient(WebView webView, android.webkit.WebViewClient client);

    WebListenerManager setDownloader(WebView webView, DownloadListener listener);
}
