// Stand-in for AgentWeb (not served by any registry): WebView lifecycle.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
