package app.chat.facade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.im.AppContext;

import com.solrenor.lib.data.Emoji;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat text rendering: "[name]" face codes become the pictures under assets/emoji/name.png, links
 * become clickable in the given colour.
 */
public class HtmlTextHelper {
    public static final Pattern FACE = Pattern.compile("\\[(\\S+?)\\]");
    public static final Map<String, Emoji> emojis = new LinkedHashMap<>();

    /** Loads the face pictures shipped in assets/emoji. */
    public static void init() {
        emojis.clear();
        Context context = AppContext.getContext();
        try {
            String[] files = context.getAssets().list("emoji");
            if (files == null) return;
            for (String file : files) {
                if (!file.endsWith(".png")) continue;
                try (InputStream in = context.getAssets().open("emoji/" + file)) {
                    Emoji emoji = new Emoji();
                    emoji.setFilter("[" + file.substring(0, file.length() - 4) + "]");
                    emoji.setDesc(emoji.getFilter());
                    emoji.setIcon(BitmapFactory.decodeStream(in));
                    if (emoji.getIcon() != null) emojis.put(emoji.getFilter(), emoji);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFaceCode(String code) {
        return emojis.containsKey(code);
    }

    public static Bitmap getEmojiBitmap(String code) {
        Emoji emoji = emojis.get(code);
        return emoji == null ? null : emoji.getIcon();
    }

    public static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Replaces each known face code in the text with its picture, drawn at the text's size. */
    static SpannableStringBuilder withFaces(TextView view, CharSequence text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int size = (int) (view.getTextSize() * 1.3f);
        Matcher m = FACE.matcher(text);
        while (m.find()) {
            Bitmap bitmap = getEmojiBitmap(m.group());
            if (bitmap == null) continue;
            BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            sb.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Shows chat text with faces and clickable links; html marks text that holds HTML markup.
     */
    public static void setHtmlText(TextView view, String content, boolean html, @ColorInt int linkColor) {
        if (content == null) content = "";
        if (html) {
            view.setText(withFaces(view, Html.fromHtml(content)));
        } else {
            List<String> links = new ArrayList<>();
            for (String link : ChatUtils.extractLinks(content)) links.add(Pattern.quote(link));
            ChatUtils.setLinkText(view, content, links, linkColor);
            view.setText(withFaces(view, view.getText()));
        }
        view.setMovementMethod(ClickableMovementMethod.getInstance());
    }

    /**
     * Puts text into an input box with its faces drawn, optionally in one colour, cursor at the end.
     */
    public static void setColoredText(EditText view, String content, boolean colored, @ColorInt int color) {
        if (content == null) content = "";
        SpannableStringBuilder sb = withFaces(view, content);
        if (colored) {
            sb.setSpan(new ForegroundColorSpan(color), 0, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        view.setText(sb);
        view.setSelection(sb.length());
    }
}
