/*
 * Holds the Application passed to init, and falls back to the utility library's application when
 * init has not run, so these helpers work from any context. Manifest meta-data is read afresh on
 * each call. A missing package or meta-data section yields an empty Bundle, so lookups fall back
 * to their defaults instead of throwing.
 */
package com.velvera.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The application context and app-level actions.
 */
public class App {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getApplicationContext() {
        return application != null ? application : Utils.getApp();
    }

    private static Bundle metaData() {
        Context context = getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * The key of this app's list in the domains JSON: the manifest's siteid.
     */
    public static String getKeyDomain() {
        // A missing siteid reads as 0, which gives the key "0".
        return String.valueOf(metaData().getInt("siteid"));
    }

    /**
     * The manifest's language, else the device's.
     */
    public static String getLanguage() {
        String language = metaData().getString("language");
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start the browser. When
        // no app can handle the address, the error is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void installApk(File file) {
        Context context = getApplicationContext();
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".AppFileProvider", and the file must lie under that provider's paths; otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".AppFileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the package installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The text with a no-break space between characters, each space scaled to (spacing + 1) / 10
     * of its width.
     */
    public static CharSequence applyLetterSpacing(String text, int spacing) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            // Spaces go only between characters, so "ab" becomes a, space, b, and the spaces sit
            // at the odd indices that the next loop scales.
            if (i + 1 < text.length()) builder.append('\u00A0');
        }
        SpannableString spannable = new SpannableString(builder);
        for (int i = 1; i < builder.length(); i += 2) {
            // With spacing 4, each space is scaled to 0.5 of its width; spacing -1 scales it to 0.
            spannable.setSpan(new ScaleXSpan((spacing + 1) / 10f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Brings the app's launcher task (the one started from the home screen) to the front.
     */
    public static void navToLauncherTask(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        // Stops at the first task whose base intent carries the launcher category; if none does,
        // nothing moves.
        for (ActivityManager.AppTask task : tasks) {
            Intent base = task.getTaskInfo().baseIntent;
            Set<String> categories = base == null ? null : base.getCategories();
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront();
                return;
            }
        }
    }
}
