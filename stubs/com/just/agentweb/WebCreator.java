// Stand-in for AgentWeb (not served by any registry): gives the created WebView and its parent layout.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
