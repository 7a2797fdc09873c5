// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): a caller-made layout holding the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
