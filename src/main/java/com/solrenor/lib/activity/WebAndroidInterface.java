package com.solrenor.lib.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * 仅是Java层和JS交互一层封装
 */
public class WebAndroidInterface {

    public Context context;
    public AgentWeb agent;

    public WebJsInterfaceCallback interfaceCallBack;

    /**
     * interfaceCallBack must be non-null, since every bridge method calls it directly.
     */
    public WebAndroidInterface(AgentWeb agent, Context context, WebJsInterfaceCallback interfaceCallBack) {
        this.agent = agent;
        this.context = context;
        this.interfaceCallBack=interfaceCallBack;
    }

    @JavascriptInterface
    public void toWeb(String url, String showTitle) {
        interfaceCallBack.toWeb(url, showTitle);
    }

    @JavascriptInterface
    public void toBack() {
        interfaceCallBack.toBack();
    }

    @JavascriptInterface
    public void toBrowser(String url) {
        interfaceCallBack.toBrowser(url);
    }

    @JavascriptInterface
    public void toMessage() {
        interfaceCallBack.toMessage();
    }

    @JavascriptInterface
    public void toChat(String text) {
        interfaceCallBack.toChat(text);
    }

    @JavascriptInterface
    public void toLogin() {
        interfaceCallBack.toLogin();
    }

    @JavascriptInterface
    public void toEditInfo() {
        interfaceCallBack.toEditInfo();
    }

    @JavascriptInterface
    public void toHome() {
        interfaceCallBack.toHome();
    }

    @JavascriptInterface
    public void toRemotePlay(String url) {
        interfaceCallBack.toRemotePlay(url);
    }
}
