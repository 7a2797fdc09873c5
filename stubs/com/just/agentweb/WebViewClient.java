// Stand-in for AgentWeb (not served by any registry): WebViewClient that shows the main-frame error view and keeps non-web schemes from loading.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = url == null ? null : android.net.Uri.parse(url).getScheme();
        // OpenOtherPageWays.DISALLOW: a scheme the WebView cannot load is swallowed, not handed to another app.
        return scheme != null && !scheme.matches("(?i)https?|file|about|data|javascript|blob");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) agentWeb.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agentWeb != null) agentWeb.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) agentWeb.onMainFrameError();
    }
}
