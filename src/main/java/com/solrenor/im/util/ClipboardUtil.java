/*
 * Copying writes a labelled plain-text clip through the app context's clipboard service. Reading
 * takes only the first item of the current clip and returns the digits after "fid=" or "fid:". An
 * empty string means no code was found.
 */
package com.solrenor.im.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.im.AppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Copying text to the clipboard, and reading an invite code ("fid=123") that was copied. */
public class ClipboardUtil {

    /**
     * Group 1 holds the digits: "join fid:42 now" yields "42", while "fid=abc" does not match.
     */
    private static final Pattern INVITE_FID = Pattern.compile("fid[=:](\\d+)");

    public static void copyText(String text) {
        copy(text, "text");
    }

    public static void copy(String text, String label) {
        ClipboardManager cm = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static String getClipBoardInviteFid(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // When the service is unavailable there is no clip, and the result is "".
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return "";
            }
            Matcher m = INVITE_FID.matcher(clip.getItemAt(0).getText());
            return m.find() ? m.group(1) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
