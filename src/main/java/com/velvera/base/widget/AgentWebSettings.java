/*
 * AgentWeb settings that supply a default download handler when no listener is given. AgentWeb
 * hands itself over through bindAgentWebSupport, and setDownloader reads that stored instance's
 * permission interceptor, so binding has to happen first.
 */
package com.velvera.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.DefaultDownloadImpl;

public class AgentWebSettings extends AbsAgentWebSettings {
    public Activity activity;
    public AgentWeb mAgentWeb;

    public AgentWebSettings(
            Activity activity
    ) {
        this.activity = activity;
    }

    /**
     * Walks down ContextWrapper base contexts until it meets an Activity, and returns null if the
     * chain ends without one.
     */
    private Activity getActivityByContext(Context context) {
        Activity activity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return activity;
    }

    @Override
    public void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        // A null listener is replaced by DefaultDownloadImpl built from the constructor's
        // Activity. If mAgentWeb is not bound yet, that null case throws NullPointerException.
        return super.setDownloader(
                webView,
                downloadListener == null ?
                        DefaultDownloadImpl.create(
                                activity,
                                webView,
                                mAgentWeb.getPermissionInterceptor()
                        )
                        : downloadListener
        );
    }
}
