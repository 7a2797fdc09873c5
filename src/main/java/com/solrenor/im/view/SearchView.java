/*
 * Wraps a single-line text field in a horizontal layout and hands its trimmed text to one
 * listener. Every text edit and every keyboard editor action run the same search step, so the
 * listener can get the same keyword more than once and must accept repeats. Nothing is reported
 * until a listener is set.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.res.R;

/**
 * A search box that reports each change of its text, and the search key, to its listener.
 */
public class SearchView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    /**
     * The field is built in code rather than inflated, so callers change its look or input type
     * through getEditText.
     */
    private final EditText editText;
    private OnSearchListener onSearchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint(R.string.search);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for changes made with setText, so a search runs on each
                // keystroke and on each change made in code.
                search();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            search();
            // Every editor action searches, but only the search action is marked as consumed;
            // returning false lets the system handle other actions, such as Enter.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    /**
     * Trimming makes "  abc " and "abc" report the same keyword, and text of only spaces reports
     * an empty string instead of skipping the call.
     */
    private void search() {
        if (onSearchListener != null) {
            onSearchListener.onSearch(editText.getText().toString().trim());
        }
    }

    public void setOnSearchListener(OnSearchListener listener) {
        onSearchListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }
}
