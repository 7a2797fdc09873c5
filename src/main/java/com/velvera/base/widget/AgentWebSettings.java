package com.velvera.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import c.l.a.a;
import c.l.a.d_2;
import c.l.a.f1;
import c.l.a.o;

public class AgentWebSettings extends a {
    public Activity activity;
    public d_2 mAgentWeb;

    public AgentWebSettings(
            Activity activity
    ) {
        this.activity = activity;
    }

    private Activity getActivityByContext(Context context) {
        Activity activity = null;
        // Walks the wrapper chain until it reaches an Activity; returns null when the chain ends
        // on a non-wrapper context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return activity;
    }

    @Override
    public void bindAgentWebSupport(d_2 agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    @Override
    public f1 setDownloader(WebView webView, DownloadListener downloadListener) {
        // A null listener is replaced by one built from the stored activity and mAgentWeb, so
        // bindAgentWebSupport must run before this call or the replacement throws.
        return super.setDownloader(
                webView,
                downloadListener == null ?
                        o.a(
                                activity,
                                webView,
                                mAgentWeb.j()
                        )
                        : downloadListener
        );
    }
}
