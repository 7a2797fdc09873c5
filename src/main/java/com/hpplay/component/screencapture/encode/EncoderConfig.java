/*
 * Holds process-wide static video size settings and derives the encoder's output width and height
 * from them. refreshSourceSize records the screen as landscape source dimensions plus aspect
 * factors. setSinkSize records the receiver size and whether to use it directly. Both snap
 * standardWidth and standardHeight to 1920x1080, 1280x720 or the size itself. calculateEncodeSize
 * and recalculateSize read these shared fields, so their results depend on which setters ran last.
 */
package com.hpplay.component.screencapture.encode;

import android.text.TextUtils;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.modulelinker.api.ModuleLinker;

public class EncoderConfig {
    public static final String TAG = "EncodeSizeUtils";
    public static int sinkWidth;
    public static int sinkHeight;
    public static int standardWidth = 1920;
    public static int standardHeight = 1080;
    public static int sourceWidth;
    public static int sourceHeight;
    public static boolean directly;
    public static float aspectWidth = 16f;
    public static float aspectHeight = 9f;
    public static int colorFormat = 0;
    public static boolean sizeLocked = false;
    public static boolean autoSize = true;


    /**
     * Example: a screen reported as {1080, 2340} gives sourceWidth 2340, sourceHeight 1080, a
     * 1920x1080 standard, aspectWidth 2340/1920*16 = 19.5 and aspectHeight 1080/1080*9 = 9.
     */
    public static void refreshSourceSize() {
        try {
            int[] size = (int[]) ModuleLinker.getInstance().callMethod("EF9BCB2ED01D523E8A05045BE0B51103", ModuleLinker.getInstance().getContext());
            // The larger of the two values becomes sourceWidth and the smaller becomes
            // sourceHeight.
            boolean portrait = size[0] > size[1];
            sourceWidth = portrait ? size[0] : size[1];
            sourceHeight = portrait ? size[1] : size[0];
            calculateStandardSize(sourceWidth, sourceHeight);
            aspectWidth = (sourceWidth / (float) standardWidth) * 16f;
            aspectHeight = (sourceHeight / (float) standardHeight) * 9f;
            CLog.w(TAG, "w=========" + size[0] + "h==========" + size[1] + "  wPercent " + aspectWidth + " hPercent " + aspectHeight);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public static void setColorFormat(int format) {
        colorFormat = format;
    }


    public static boolean isSizeLocked() {
        return sizeLocked;
    }

    /**
     * A dimension at or above a threshold selects that tier, so 1366x768 becomes 1280x720 while
     * 1000x600 is kept as is. The parameters shadow the static fields, hence the class-qualified
     * writes.
     */
    public static void calculateStandardSize(int standardWidth, int standardHeight) {
        if (standardWidth >= 1920 || standardHeight >= 1080) {
            EncoderConfig.standardWidth = 1920;
            EncoderConfig.standardHeight = 1080;
        } else if (standardWidth >= 1280 || standardHeight >= 720) {
            EncoderConfig.standardWidth = 1280;
            EncoderConfig.standardHeight = 720;
        } else {
            EncoderConfig.standardWidth = standardWidth;
            EncoderConfig.standardHeight = standardHeight;
        }
        CLog.i(TAG, "standard size ==> " + EncoderConfig.standardWidth + "  " + EncoderConfig.standardHeight);
    }

    public static void setSinkSize(int w, int h, boolean isDirectly) {
        sinkWidth = w;
        sinkHeight = h;
        directly = isDirectly;
        calculateStandardSize(sinkWidth, sinkHeight);
        CLog.w(TAG, "sink size =========w " + w + "h==========" + h + "  directly " + isDirectly);
    }

    public static void setAutoSize(boolean auto) {
        autoSize = auto;
    }

    public static int[] calculateEncodeSize(boolean androidPortrait, String colorFmt) {
        int realW = standardWidth;
        int realH = standardHeight;
        // In portrait direct mode with a landscape sink, the height comes from the sink and the
        // width from the aspect factors; a portrait sink gets the standard size swapped.
        if (directly) {
            if (androidPortrait) {
                if (sinkHeight < sinkWidth) {
                    realH = sinkHeight;
                    realW = (int) (realH / aspectWidth * aspectHeight);
                    realW = realW / 16 * 16;
                } else {
                    // 使用竖向的标准尺寸
                    int temp = realW;
                    realW = realH;
                    realH = temp;
                }
            } else {
                // Non-portrait direct mode returns the sink size with its larger side as the
                // width.
                int temp = sinkHeight;
                realW = temp > sinkWidth ? temp : sinkWidth;
                realH = temp > sinkWidth ? sinkWidth : temp;
            }
            CLog.i(TAG + " isDirectly  rls", " in run  w " + realW + " h  " + realH);
            return new int[]{realW, realH};
        }


        // Example with factors 19.5 and 9 and a non-RGB format: realH is 1080 and realW is
        // 1080/19.5*9 = 498, which rounds down to the multiple of 16 at 496.
        if (androidPortrait) {
            // RGB input or colorFormat 2 caps the height at standardHeight.
            if (TextUtils.equals("RGB", colorFmt) || colorFormat == 2) {
                realH = (sourceHeight < standardHeight ? sourceHeight : standardHeight);
            } else {
                realH = sourceHeight;
            }
            realW = (int) (realH / aspectWidth * aspectHeight);
            /* 16倍数 */
            realW = realW / 16 * 16;
        } else {
            // A sink larger than the standard tier is encoded at the tier. Exact 1920x1080 or
            // 1280x720 sinks pass through, and others are rounded down to multiples of 16, so a
            // 1000x600 sink becomes 992x592.
            if (sinkWidth > standardWidth || sinkHeight > standardHeight) {
                realW = standardWidth;
                realH = standardHeight;
            } else {
                if ((sinkHeight == 1080 && sinkWidth == 1920) || (sinkHeight == 720 && sinkWidth == 1280)) {
                    realW = sinkWidth;
                    realH = sinkHeight;
                } else {
                    /* 16倍数 */
                    realH = (int) (sinkHeight / 16.0f) * 16;
                    realW = (int) (sinkWidth / 16.0f) * 16;
                }
            }
        }
        CLog.i(TAG + " rls", " in run  w " + realW + " h  " + realH);
        return new int[]{realW, realH};
    }

    public static int[] getSinkSize() {
        return new int[]{sinkWidth, sinkHeight};
    }


    /**
     * Returns true when the first reported value is smaller than the second; any exception yields
     * false.
     */
    public static boolean isPortrait() {
        try {
            int[] size = (int[]) ModuleLinker.getInstance().callMethod("EF9BCB2ED01D523E8A05045BE0B51103", ModuleLinker.getInstance().getContext());
            boolean portrait = size[0] < size[1];
            return portrait;
        } catch (Exception e) {
            CLog.w(TAG, e);
            return false;
        }
    }

    /**
     * With iSoPowerful or androidPortrait set, direct mode returns the sink, autoSize delegates to
     * a landscape calculateEncodeSize, and otherwise the source is fitted into the standard tier.
     * With both false, the screen orientation is queried instead.
     */
    public static int[] recalculateSize(boolean iSoPowerful, boolean androidPortrait, String colorFmt) {
        // w and h start swapped, and these values are returned only if an exception occurs before
        // they are assigned.
        int w = standardHeight;
        int h = standardWidth;
        try {
            if (iSoPowerful || androidPortrait) {
                if (!directly) {
                    if (autoSize) {
                        return calculateEncodeSize(false, colorFmt);
                    }
                    // Example: a 2340x1080 source with a 1920x1080 standard gives width 1920 and
                    // height 1080/2340*1920 = 886, rounded down to 880. A height above
                    // standardHeight refits from the height instead.
                    if (sourceWidth > standardWidth || sourceHeight > standardHeight) {
                        int newWidth = standardWidth;
                        int newHeight = (int) ((float) sourceHeight / sourceWidth * newWidth);
                        newHeight = newHeight / 16 * 16;
                        if (newHeight > standardHeight) {
                            newHeight = standardHeight;
                            newWidth = (int) ((float) sourceWidth / sourceHeight * newHeight);
                            newWidth = newWidth / 16 * 16;
                        }
                        w = newWidth;
                        h = newHeight;
                    } else {
                        w = standardWidth;
                        h = standardHeight;
                    }
                } else {
                    w = sinkWidth;
                    h = sinkHeight;
                }
            } else {
                return calculateEncodeSize(isPortrait(), colorFmt);
            }
            CLog.i(TAG + " recalculationSize", " in run  w " + w + " h  " + h);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return new int[]{w, h};
    }

    public static int getColorFormat() {
        return colorFormat;
    }

    public static void setSizeLocked(boolean lock) {
        sizeLocked = lock;
    }
}
