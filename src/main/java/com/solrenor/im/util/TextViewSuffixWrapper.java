/*
 * Expand and collapse both set the flag, start the transition and put the full text in the view.
 * Collapse then posts a task that runs after layout, reads where the last allowed line ends, cuts
 * the text there and appends the suffix. The same task can also mark part of the suffix as a
 * coloured ClickableSpan. The setters redraw nothing; their values take effect on the next expand
 * or collapse.
 */
package com.solrenor.im.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A text that folds to a few lines ending with a suffix (such as "...more") and unfolds in full;
 * the suffix part can be coloured and clickable. Folding animates within sceneRoot.
 */
public class TextViewSuffixWrapper {

    private final TextView textView;
    private CharSequence mainContent = "";
    private CharSequence suffix;
    private int collapsedLines = 2;
    /**
     * Starts false, so the first toggle collapses.
     */
    private boolean collapsed;
    private Transition transition = new AutoTransition();
    private ViewGroup sceneRoot;
    private int colorStart, colorEnd, colorRes;
    private View.OnClickListener suffixListener;

    public TextViewSuffixWrapper(TextView textView) {
        this.textView = textView;
        // The default scene root is the parent at construction time; it is null if the view is not
        // attached yet, and then no animation runs.
        this.sceneRoot = (ViewGroup) textView.getParent();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setMainContent(CharSequence content) {
        mainContent = content == null ? "" : content;
    }

    public CharSequence getMainContent() {
        return mainContent;
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    public CharSequence getSuffix() {
        return suffix;
    }

    public void setCollapsedLines(int lines) {
        collapsedLines = lines;
    }

    public Transition getTransition() {
        return transition;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public ViewGroup getSceneRoot() {
        return sceneRoot;
    }

    public void setSceneRoot(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    /** Colours suffix characters start..end and makes them clickable. */
    public void suffixColor(int start, int end, @ColorRes int color, View.OnClickListener listener) {
        colorStart = start;
        colorEnd = end;
        colorRes = color;
        suffixListener = listener;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void toggle() {
        if (collapsed) {
            expand(true);
        } else {
            collapse(true);
        }
    }

    public void expand(boolean animate) {
        collapsed = false;
        begin(animate);
        // The full text is set so that the view shows everything.
        textView.setText(mainContent);
    }

    public void collapse(boolean animate) {
        collapsed = true;
        begin(animate);
        // The full text goes in first so the posted task measures the lines of the whole content,
        // not of an earlier cut.
        textView.setText(mainContent);
        textView.post(() -> {
            // The task does nothing if expand ran in the meantime, if there is no layout yet, or
            // if the text already fits; a 2-line text with collapsedLines 2 keeps no suffix.
            if (!collapsed || textView.getLayout() == null || textView.getLineCount() <= collapsedLines) {
                return;
            }
            CharSequence tail = suffix == null ? "" : suffix;
            // The offset just past the last character of the last shown line, since line numbers
            // start at 0.
            int end = textView.getLayout().getLineEnd(collapsedLines - 1);
            // Characters are dropped from the end of the last shown line until the suffix fits.
            int keep = Math.max(0, Math.min(mainContent.length(), end - tail.length() - 1));
            // For example, with end 80 and the 7-character suffix "...more", keep is 80 - 7 - 1 =
            // 72, so 72 characters are kept and the suffix follows.
            SpannableStringBuilder text = new SpannableStringBuilder(mainContent.subSequence(0, keep)).append(tail);
            // The span is added only when start < end and end lies within the suffix. Its offsets
            // count from the suffix start, so suffixColor(3, 7, ...) with keep 72 spans 75..79.
            if (colorEnd > colorStart && colorEnd <= tail.length()) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (suffixListener != null) {
                            suffixListener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The colour resource is resolved on each draw, and the link underline is
                        // removed.
                        ds.setColor(ContextCompat.getColor(textView.getContext(), colorRes));
                        ds.setUnderlineText(false);
                    }
                }, keep + colorStart, keep + colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A ClickableSpan only receives taps with LinkMovementMethod set; it stays set
                // after a later expand.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(text);
        });
    }

    private void begin(boolean animate) {
        // Without the flag, a scene root or a transition, the text changes without animation.
        if (animate && sceneRoot != null && transition != null) {
            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        }
    }
}
