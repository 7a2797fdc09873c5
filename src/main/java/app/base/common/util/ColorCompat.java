/*
 * Resolves a color resource to its value through the application context Utils holds, so callers
 * need no Context.
 */
package app.base.common.util;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ColorCompat {
    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
