/*
 * Highlights @-mentions typed into an EditText and makes each one act as a single unit. Every text
 * change reruns colorMentionString, which recolours each match of the mention pattern and rebuilds
 * mRangeArrayList. onSelectionChanged then uses those ranges to push a cursor or selection edge
 * out of the inside of a mention. HackInputConnection uses the same ranges so that a backspace
 * first selects a whole mention and then deletes it. mIsSelected and mLastSelectedRange are the
 * state shared between the key handling and the selection callback; they keep the selection made
 * during deletion from being snapped back, and a listener hears when a lone "@" is typed.
 */
package com.solrenor.lib.ui.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FIMMentionEditText extends AppCompatEditText {

    /**
     * 提醒正则表达式所需的模板标识
     */
    public static final String TIM_METION_TAG = "@";
    /**
     * 提醒正则表达式 匹配 @昵称NICK 空格
     */
    public static final Pattern TIM_MENTION_PATTERN = Pattern.compile(TIM_METION_TAG + "[\\u4e00-\\u9fa5\\w\\-]+\\s");
    /**
     * 提醒功能需要匹配的MAP集合
     */
    public Map<String, Pattern> mPatternMap = new HashMap<>();
    /**
     * name@ 所在的start和end位置
     */
    public List<Range> mRangeArrayList = new ArrayList<>();

    /**
     * Set through setOnMentionInputListener and may stay null; the watcher checks for null before
     * each call.
     */
    public OnMentionInputListener mOnMentionInputListener;

    /**
     * 标识codingmark是否已被选中，避免赋值光标出现递归
     */
    public boolean mIsSelected;
    /**
     * selection changed前一个touch到的目标
     */
    public Range mLastSelectedRange;

    // Blue unless setTIMMentionTextColor is called; the default 0 would draw mentions transparent.
    public int mTIMMentionTextColor = Color.BLUE;

    public FIMMentionEditText(Context context) {
        super(context);
        init();
    }

    public FIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPatternMap.clear();
        // The key is compared with each single typed character by the watcher, and the pattern
        // drives both highlighting and getMentionList; this is the only entry put in the map.
        mPatternMap.put(TIM_METION_TAG, TIM_MENTION_PATTERN);
        addTextChangedListener(new MentionTextWatcher());
    }

    /**
     * 返回输入框中去重后的提醒文本列表，参数为true时去掉开头的标识和结尾的空白
     */
    public List<String> getMentionList(boolean isNeedTag) {
        List<String> mentionList = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return mentionList;
        }
        for (Map.Entry<String, Pattern> entry : mPatternMap.entrySet()) {
            Matcher nameMatcher = entry.getValue().matcher(getText().toString());
            while (nameMatcher.find()) {
                String mentionStr = nameMatcher.group();
                if (isNeedTag) {
                    // Strips the leading tag and the one trailing whitespace character the pattern
                    // always ends with, so "@Tom " becomes "Tom".
                    mentionStr = mentionStr.substring(TIM_METION_TAG.length(), mentionStr.length() - 1);
                }
                // Text "@Tom hi @Tom " yields a single entry; the order is the order of first
                // appearance.
                if (!mentionList.contains(mentionStr)) {
                    //去除重复
                    mentionList.add(mentionStr);
                }
            }
        }
        return mentionList;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wrapping the connection routes keyboard deletions through HackInputConnection's mention
        // handling.
        return new HackInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // sendKeyEvent stores the range it selects, and that selection can arrive here with its
        // bounds in either order, which isEqual accepts; returning here stops the whole-mention
        // selection from being snapped to a boundary before the delete happens.
        if (mLastSelectedRange != null && mLastSelectedRange.isEqual(selStart, selEnd)) {
            //避免因光标赋值递归后，再次进入，
            //因为已经在codingmark前面，会再次征程走到“已被选中的判断”的逻辑
            return;
        }

        // Containment is inclusive, so a cursor sitting exactly on a mention's end also counts and
        // clears mIsSelected.
        Range closestRange = getRangeOfClosestMentionString(selStart, selEnd);
        if (closestRange == null) {
            //未选中codingmark
        } else if (closestRange.to == selEnd) {
            //光标处于codingmark边界（从by user1切换到by user2的地方，切换前:anchoredToEnd or 切换后:anchoredToStart都可能成立），
            //删除codingmark时，会先走进这里，再通过KeyEevent走进HackInputConnection的辅助删除
            mIsSelected = false;
        }

        // Only a cursor or edge strictly inside a mention is found here, so a cursor on a boundary
        // passes untouched.
        Range nearbyRange = getRangeOfNearbyMentionString(selStart, selEnd);
        if (nearbyRange == null) {
            //未选中codingmark
            return;
        }

        if (selStart == selEnd) {
            //点选codingmark任意位置，都强制设置left或right光标
            int anchorPos = nearbyRange.getAnchorPosition(selStart);
            // setSelection re-enters this method with the cursor on a boundary, which isWrappedBy
            // rejects, so the recursion stops after one step.
            setSelection(anchorPos);
        } else {
            //滑动选中codingmark时，强制选中整个codingmark
            if (selEnd < nearbyRange.to) {
                // Each edge strictly inside the mention is pushed out to the mention's edge; when
                // both edges start inside, the nested callbacks end with the selection covering
                // the whole range.
                setSelection(selStart, nearbyRange.to);
            }
            if (selStart > nearbyRange.from) {
                setSelection(nearbyRange.from, selEnd);
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Runs on every change because the stored ranges are character positions and would point
        // at the wrong text after any edit.
        colorMentionString();
    }

    public class MentionTextWatcher implements TextWatcher {

        private MentionTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a change that inserts exactly one character is checked, so pasting longer text
            // that contains "@" does not notify the listener.
            if (count == 1 && !TextUtils.isEmpty(s)) {
                char inputChar = s.toString().charAt(start);
                for (Map.Entry<String, Pattern> entry : mPatternMap.entrySet()) {
                    if (entry.getKey().equals(String.valueOf(inputChar))) {
                        if (mOnMentionInputListener != null) {
                            mOnMentionInputListener.onMentionCharacterInput(entry.getKey());
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * 表情输入依旧会调用{@link InputConnection#deleteSurroundingText(int, int)}，所以需要辅助代码
     */
    public class HackInputConnection extends InputConnectionWrapper {

        public AppCompatEditText editText;

        /**
         * @param target        Target InputConnection to wrap.
         * @param mutable       If true, all changes to the input connection will be propagated to
         *                      the target InputConnection in a synchronized manner.  If false,
         *                      they will be discarded and the InputConnection will appear to be
         *                      closed.  If you need to make changes to a view's input connection
         *                      after it has been closed, use a wrapper in mutable mode.
         * @param editText      所属的输入框
         */
        public HackInputConnection(InputConnection target, boolean mutable, FIMMentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        /**
         * 向前删除一个字符时，改为发送删除键的按下和抬起事件
         */
        @Override
        public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
            // A one-character backward delete from the keyboard is turned into DEL key events so
            // that sendKeyEvent's mention handling applies to it too; any other lengths pass
            // straight through.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                Range closestRange = getRangeOfClosestMentionString(selectionStart, selectionEnd);
                // With "@Tom " at 3..8 and the cursor at 8, the range contains the cursor and the
                // cursor is not at 3, so the whole mention is selected and then deleted. With the
                // cursor at 3, the character before the mention is deleted as usual. Between two
                // adjacent mentions, the first in the list, the one ending at the cursor, is
                // chosen.
                if (closestRange != null && !mIsSelected
                        && selectionStart != closestRange.from //ANCHORED_TO_START
                        ) {
                    //首次回删时先选中整个mention，再删除
                    mIsSelected = true;
                    // Lets onSelectionChanged recognise the selection made on the next line and
                    // leave it alone.
                    mLastSelectedRange = closestRange;
                    // This is the input connection's setSelection, selecting the mention from its
                    // end back to its start.
                    setSelection(closestRange.to, closestRange.from);
                    // The nested call sees mIsSelected already true, clears it and passes the key
                    // on, which deletes the selected text; this call reports true whatever that
                    // result is.
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return true;
                }
                mIsSelected = false;
            }
            return super.sendKeyEvent(event);
        }

    }

    /**
     * 起止：起到from，尾到to，长度to-from
     */
    public class Range {
        public int from;
        public int to;

        public Range(int from, int to) {
            this.from = from;
            this.to = to;
        }

        /**
         * Both edges are inclusive: for 3..8, a cursor at 3 or at 8 is contained.
         */
        public boolean contains(int start, int end) {
            return from <= start && to >= end;
        }

        /**
         * The nearer edge wins and ties go to the end: for 3..8, a cursor at 5 gives leftDis 3 and
         * rightDis 2, so it returns 3, while 6 returns 8; for 3..9, a cursor at 6 returns 9.
         */
        public int getAnchorPosition(int input) {
            int leftDis = this.to - input;
            int rightDis = input - this.from;
            if (rightDis - leftDis >= 0) {
                return this.to;
            } else {
                return this.from;
            }
        }

        public boolean isEqual(int start, int end) {
            return (this.from == start && this.to == end) || (this.from == end && this.to == start);
        }

        /**
         * Strict comparisons, so a cursor on either edge is not wrapped.
         */
        public boolean isWrappedBy(int start, int end) {
            return (start > this.from && start < this.to) || (end > this.from && end < this.to);
        }

    }

    /**
     * 返回包含该选区的Mention对象
     */
    private Range getRangeOfClosestMentionString(int selStart, int selEnd) {
        //标识是否点击了mention对象
        if (mRangeArrayList == null) {
            return null;
        }

        // Ranges are added in text order, so the earliest mention that contains the selection is
        // returned.
        for (Range curRange : mRangeArrayList) {
            if (curRange.contains(selStart, selEnd)) {
                return curRange;
            }
        }
        return null;
    }

    /**
     * 选择该点附近的Mention对象
     */
    private Range getRangeOfNearbyMentionString(int selStart, int selEnd) {
        if (mRangeArrayList == null) {
            return null;
        }
        for (Range curRange : mRangeArrayList) {
            if (curRange.isWrappedBy(selStart, selEnd)) {
                return curRange;
            }
        }
        return null;
    }


    /**
     * 高亮新输入的mentionString
     */
    private void colorMentionString() {
        // Any pending whole-mention deletion is forgotten, since the text it referred to has
        // changed.
        mIsSelected = false;
        if (mRangeArrayList != null) {
            mRangeArrayList.clear();
        }

        Editable editable = getText();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }

        //先移除已有的ForegroundColorSpan
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        // Removes every foreground colour span in the text, not only the ones added here.
        for (ForegroundColorSpan span : spans) {
            editable.removeSpan(span);
        }

        String text = editable.toString();
        int end = -1;
        for (Map.Entry<String, Pattern> entry : mPatternMap.entrySet()) {
            Matcher matcher = entry.getValue().matcher(text);

            while (matcher.find()) {
                String group = matcher.group();

                int start;
                // Each search starts where the previous match ended: in "hi @Tom @Ann x", "@Tom "
                // is found at 3..8 and "@Ann " is then searched from 8 and found at 8..13.
                if (end != -1) {
                    start = text.indexOf(group, end);
                } else {
                    start = text.indexOf(group);
                }

                end = start + group.length();
                //附加一个颜色span，以高亮
                editable.setSpan(new ForegroundColorSpan(mTIMMentionTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mRangeArrayList.add(new Range(start, end));
            }
        }
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        mOnMentionInputListener = listener;
    }

    public interface OnMentionInputListener {
        //输入了提醒标识字符
        void onMentionCharacterInput(String str);
    }

    /**
     * Only spans applied on the next text change use the new colour; mentions already coloured
     * keep the old one until then.
     */
    public void setTIMMentionTextColor(int color) {
        this.mTIMMentionTextColor = color;
    }

}
