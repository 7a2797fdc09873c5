package com.solrenor.im.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.im.AppContext;

import java.util.Locale;

/**
 * The app's language: the manifest's "language" meta-data (such as "en" or "zh_CN"), applied to
 * the resources' locale and kept in AppContext.appLanguage for the server requests.
 */
public class Language {

    public static void setAppLanguage(Context context) {
        String language = AppContext.readLanguageFromManifest();
        // A missing or empty value, or the text "null", leaves both the locale and appLanguage
        // unchanged.
        if (language == null || language.isEmpty() || "null".equals(language)) {
            return;
        }
        AppContext.appLanguage = language;
        // "zh_CN" or "zh-CN" gives Locale("zh", "CN") and "en" gives Locale("en"); any parts after
        // the second are dropped.
        String[] parts = language.split("[_-]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
