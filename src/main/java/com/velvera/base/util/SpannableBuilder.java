/*
 * Builds styled text by appending runs to one SpannableStringBuilder: each method wraps its input
 * in a SpannableString, spans the whole run with size, colour, click or image styling, appends it,
 * and returns this so calls chain up to getResult. Size, colour and drawable resource ids are
 * resolved through the application context from App. Images are drawn by MImageSpan, which
 * replaces placeholder text and centres the picture on the line.
 */
package com.velvera.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class SpannableBuilder {

    public SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpannableBuilder newInstance() {

        return new SpannableBuilder();
    }

    /**
     * 基本文本
     *
     * @param style     基础文本大小
     */
    public SpannableBuilder appendText(int style, int colorRes, String textStr) {

        return appendText(style, colorRes, textStr, false);
    }

    /**
     * 基本文本
     *
     * @param style     基础文本大小
     */
    public SpannableBuilder appendText(int style, int colorRes, String textStr, boolean bold) {

        // Null or empty text adds nothing and leaves the builder unchanged.
        if (TextUtils.isEmpty(textStr)) {
            return this;
        }

        Spannable spannableString = new SpannableString(textStr);
        // style is a dimension resource id, which getDimensionPixelSize turns into whole pixels
        // for the current density. Bolding comes from overriding updateDrawState with fake bold,
        // since AbsoluteSizeSpan has no weight option.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(App.getApplicationContext().getResources().getDimensionPixelSize(style)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (bold)
                    ds.setFakeBoldText(true);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(App.getApplicationContext(), colorRes));
        // Both the size span and the colour span below stay fixed to the original range, so
        // text inserted right after this run keeps its own style.
        spannableString.setSpan(sizeSpan, 0, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 0, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return this;
    }

    /**
     * 可点击字体
     *
     * @param style    基础文本大小
     */
    public SpannableBuilder appendClickable(int style, int colorRes, String appendText, View.OnClickListener listener) {

        if (TextUtils.isEmpty(appendText)) {
            return this;
        }

        Spannable spannableString = new SpannableString(appendText);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(App.getApplicationContext().getResources().getDimensionPixelSize(style));
        // The colour is set in updateDrawState instead of through a ForegroundColorSpan, and the
        // default link underline is turned off. A TextView only delivers these clicks when a
        // movement method such as LinkMovementMethod is set.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // The listener is required, because it is dereferenced on every tap.
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(App.getApplicationContext(), colorRes));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(sizeSpan, 0, appendText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 0, appendText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return this;
    }

    /**
     * 添加图片
     */
    public SpannableBuilder appendBitmap(String mark, Bitmap bitmap) {

        ImageSpan span = new MImageSpan(App.getApplicationContext(), bitmap);
        // mark is the text the image stands in for: the image is drawn over all its characters,
        // which stay in the string.
        Spannable spannableString = new SpannableString(mark);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return this;
    }

    /**
     * 添加图标
     */
    public SpannableBuilder appendIcon(@DrawableRes int resId) {

        ImageSpan span = new MImageSpan(App.getApplicationContext(), resId);
        // A fixed placeholder carries the icon span, and the two plain spaces appended after it
        // keep the following text off the icon.
        Spannable spannableString = new SpannableString("[ICON]");
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append("  ");
        return this;
    }

    /**
     * 添加文本
     */
    public SpannableBuilder appendText(CharSequence charSequence) {

        if (TextUtils.isEmpty(charSequence)) {

            return this;
        }

        // The text is appended as given, so any spans already on charSequence are kept.
        builder.append(charSequence);
        return this;
    }

    /**
     * 获取结果
     */
    public CharSequence getResult() {

        // Returns the live builder, not a copy, so later appends still change text that was
        // already handed out.
        return builder;
    }

    public class MImageSpan extends ImageSpan {

        public MImageSpan(@NonNull Context context, int drawableRes) {

            super(context, drawableRes);
        }

        public MImageSpan(@NonNull Context context, @NonNull Bitmap b) {

            super(context, b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

            Drawable drawable = getDrawable();
            // Example: baseline y=100, ascent -40 and descent 10 give a text midline of (110+60)/2
            // = 85. A drawable 30 px high has bottom 30, so it is shifted to 85-15 = 70. Integer
            // division can drop a pixel.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Center the drawable vertically on the text line
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);

            // save and restore undo the translation so later drawing on the canvas is not shifted.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
