/*
 * Builds the container handed to AgentWeb: a SwipeRefreshLayout that holds the WebView. The
 * constructor styles it once, and the two getters then only return what it built.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.just.agentweb.IWebLayout;

import com.velvera.base.R;

/**
 * 支持下拉刷新的WebLayout容器
 */
public class RefreshableWebLayout implements IWebLayout<WebView, SwipeRefreshLayout> {
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;

    public RefreshableWebLayout(Context context) {
        // Inflated without a parent, so the result is a standalone root that the caller must place
        // in a view hierarchy.
        swipeRefreshLayout = (SwipeRefreshLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_refreshable_web, null);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // true lets the spinner scale as it appears; the second value is its resting offset in
        // pixels.
        swipeRefreshLayout.setProgressViewEndTarget(true, context.getResources()
                .getDimensionPixelSize(R.dimen.dp100));
        // Stays null if the layout has no web_view id, and getWebView then returns null.
        webView = (WebView) swipeRefreshLayout.findViewById(R.id.web_view);
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getLayout() {
        return swipeRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }

}
