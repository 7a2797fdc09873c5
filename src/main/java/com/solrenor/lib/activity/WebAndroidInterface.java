/*
 * Each method exposed to page scripts wraps its callback call in a Runnable and passes it to
 * fromOwnPage, which either runs it or drops it. No method returns anything to the page.
 */
package com.solrenor.lib.activity;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.solrenor.im.IMApp;

/**
 * 仅是Java层和JS交互一层封装
 * <p>
 * A call runs on the main thread, and only while the view shows a page of the app's own H5 site
 * (the scheme, host and port of IMApp.webH5Url).
 */
public class WebAndroidInterface {

    public Context context;
    public AgentWeb agent;

    public WebJsInterfaceCallback interfaceCallBack;

    public WebAndroidInterface(AgentWeb agent, Context context, WebJsInterfaceCallback interfaceCallBack) {
        this.agent = agent;
        this.context = context;
        this.interfaceCallBack=interfaceCallBack;
    }

    @JavascriptInterface
    public void toWeb(String url, String showTitle) {
        fromOwnPage(() -> interfaceCallBack.toWeb(url, showTitle));
    }

    @JavascriptInterface
    public void toBack() {
        fromOwnPage(() -> interfaceCallBack.toBack());
    }

    @JavascriptInterface
    public void toBrowser(String url) {
        fromOwnPage(() -> interfaceCallBack.toBrowser(url));
    }

    @JavascriptInterface
    public void toMessage() {
        fromOwnPage(() -> interfaceCallBack.toMessage());
    }

    @JavascriptInterface
    public void toChat(String text) {
        fromOwnPage(() -> interfaceCallBack.toChat(text));
    }

    @JavascriptInterface
    public void toLogin() {
        fromOwnPage(() -> interfaceCallBack.toLogin());
    }

    @JavascriptInterface
    public void toEditInfo() {
        fromOwnPage(() -> interfaceCallBack.toEditInfo());
    }

    @JavascriptInterface
    public void toHome() {
        fromOwnPage(() -> interfaceCallBack.toHome());
    }

    @JavascriptInterface
    public void toRemotePlay(String url) {
        fromOwnPage(() -> interfaceCallBack.toRemotePlay(url));
    }

    /**
     * JavaScript bridge calls arrive on a WebView background thread, so the page URL is read
     * inside the posted task, on the view's thread, when it runs.
     */
    private void fromOwnPage(Runnable call) {
        WebView view = agent.getWebCreator().getWebView();
        view.post(() -> {
            // A null URL becomes the text "null", which parses with no host, so the check fails.
            Uri page = Uri.parse(String.valueOf(view.getUrl())), own = Uri.parse(IMApp.INSTANCE.getWebH5Url());
            if (own.getHost() != null && own.getHost().equals(page.getHost())
                    && own.getPort() == page.getPort() && String.valueOf(own.getScheme()).equals(page.getScheme())) {
                // A call from any other origin is dropped without notice to the script.
                call.run();
            }
        });
    }
}
