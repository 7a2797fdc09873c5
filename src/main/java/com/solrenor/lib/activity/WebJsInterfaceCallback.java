/*
 * Declares the native actions WebActivity performs when page JavaScript calls into its bridge
 * object.
 */
package com.solrenor.lib.activity;

public interface WebJsInterfaceCallback {

    void toWeb(String url, String showTitle);

    void toBack();

    void toBrowser(String url);

    void toLogin();

    void toHome();

    void toEditInfo();

    void toMessage();

    void toChat(String text);

    void toRemotePlay(String url);
}
