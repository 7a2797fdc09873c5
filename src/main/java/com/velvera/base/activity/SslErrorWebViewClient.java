package com.velvera.base.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

/**
 * The web client given to AgentWeb by the web screens: pages whose certificate fails the check
 * are not loaded.
 */
public class SslErrorWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of the failing page; calling proceed would load it anyway.
        handler.cancel();
    }
}
