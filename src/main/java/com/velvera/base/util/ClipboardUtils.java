/*
 * Puts text on the primary clipboard as a plain-text clip labelled with the package name,
 * replacing what the clipboard held.
 */
package com.velvera.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) App.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(App.getApplicationContext().getPackageName(), text));
    }
}
