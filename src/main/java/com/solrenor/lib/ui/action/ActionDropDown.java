/*
 * Shows one shared popup of message actions above an anchor view and routes a tapped action to the
 * caller's listener. showDropDown inflates the popup per context, caches one row per action
 * constant in layouts, shows only the rows whose label is in the caller's list and wires each to
 * dismiss the popup and then call the listener with the message and chat id. The popup, its view
 * and the row map are static, so every caller shares one window. While the popup has no measured
 * size, each show schedules another call 10 ms later that places it again.
 */
package com.solrenor.lib.ui.action;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.im.AppContext;
import app.im.TaskRunner;
import app.res.DrawableRes3;
import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.entity.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActionDropDown {

    /**
     * Labels are read from string resources once, when the class initializes, and they double as
     * the keys of icons and layouts.
     */
    public static final String ACTION_COPY = AppContext.getString2(R.string.copy);
    public static final String ACTION_ZF = AppContext.getString2(R.string.transmitTo);
    public static final String ACTION_DEL = AppContext.getString2(R.string.delete);
    public static final String ACTION_CLEAR = AppContext.getString2(R.string.clear);
    public static final String ACTION_RECALL = AppContext.getString2(R.string.recall);
    public static final String ACTION_REPLY = AppContext.getString2(R.string.quote);


    /**
     * Static and shared by every caller, so only one action popup exists at a time.
     */
    public static HashMap<String, Integer> icons = new HashMap<>();
    public static HashMap<String, LinearLayout> layouts = new HashMap<>();
    public static View popView;
    public static PopupWindow popupWindow;

    // 初始化
    public static void initIcons() {
        // The empty check makes repeated calls do nothing after the first fill.
        if (icons.size() == 0) {
            icons.put(ACTION_COPY, DrawableRes3.icon_fuzhi);
            icons.put(ACTION_ZF, DrawableRes3.icon_zhuanfa);
            icons.put(ACTION_DEL, DrawableRes3.icon_act_shanchu);
            icons.put(ACTION_CLEAR, DrawableRes3.icon_qingchu);
            icons.put(ACTION_RECALL, DrawableRes3.icon_qingchu);
            icons.put(ACTION_REPLY, DrawableRes3.icon_qingchu);
        }
    }

    //View对应显示事件
    public static void showDropDown(final Context context, final List<String> actions, final Message message, final long chatId, View view, final ActionListener listener) {
        // 初始化
        initIcons();

        // Inflated from the caller's context and reused while later calls pass the same context;
        // a different context inflates it again.
        if (popupWindow == null || popView.getContext() != context) {
            popView = LayoutInflater.from(context).inflate(R.layout.layout_fr_long_click_action, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopAnimStyle);
            popupWindow.setOutsideTouchable(true);
            // A non-null background, together with setOutsideTouchable, lets a touch outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            layouts.put(ACTION_COPY, (LinearLayout) popView.findViewById(ResourceIds.tvCopy));
            layouts.put(ACTION_ZF, (LinearLayout) popView.findViewById(ResourceIds.tvTransmit));
            layouts.put(ACTION_DEL, (LinearLayout) popView.findViewById(ResourceIds.tvDelete));
            layouts.put(ACTION_CLEAR, (LinearLayout) popView.findViewById(ResourceIds.tvClear));
            layouts.put(ACTION_RECALL, (LinearLayout) popView.findViewById(ResourceIds.tvRecall));
            layouts.put(ACTION_REPLY, (LinearLayout) popView.findViewById(ResourceIds.tvReply));
        }

        // 添加条目
        Iterator<Map.Entry<String, LinearLayout>> layoutIterator = layouts.entrySet().iterator();
        while (layoutIterator.hasNext()) {

            final Map.Entry<String, LinearLayout> entry = layoutIterator.next();
            final String key = entry.getKey();
            final LinearLayout value = entry.getValue();
            // Matching uses the label strings, so callers must pass the same constants; listeners
            // are replaced on every call, so a tap always reports the message and chatId of the
            // latest call.
            if (actions.contains(key)) {
                value.setVisibility(View.VISIBLE);
                value.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        listener.handleAction(key, message, chatId);
                    }

                });

            } else {
                value.setVisibility(View.GONE);
            }
        }

        // A PopupWindow that is already showing ignores showAsDropDown, so it is closed first to
        // let the new position apply.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // Both are 0 until the freshly inflated view has been laid out, which is the case on the
        // first show.
        int width = popView.getWidth();
        int height = popView.getHeight();

        // 弹出式样
        int deleteHeight = 275;
        int deleteWidth = 675;
        // Estimated widths grow by 100 per action, from 275 for one action to 575 for four; zero,
        // five or six actions keep 675.
        if (actions.size() == 4) {
            deleteWidth = 575;
        } else if (actions.size() == 3) {
            deleteWidth = 475;
        } else if (actions.size() == 2) {
            deleteWidth = 375;
        } else if (actions.size() == 1) {
            deleteWidth = 275;
        }

        // Once the popup has been laid out and both sizes are non-zero, its real size replaces the
        // estimates.
        if (width != 0) {
            deleteHeight = popView.getHeight();
        }
        if (height != 0) {
            deleteWidth = popView.getWidth();
        }

        System.out.println("width = " + view.getWidth() + " deleteHeight=" + deleteHeight + " deleteWidth=" + deleteWidth);
        // With a 1000 px wide anchor and three actions (width 475), x = (1000 - 475) / 2 = 262,
        // centring the popup; y moves it from below the anchor to deleteHeight above its top.
        popupWindow.showAsDropDown(view, (view.getWidth() - deleteWidth) / 2, -view.getHeight() - deleteHeight);

        // Popup not measured yet: show again shortly once its size is known
        if (width == 0 || height == 0) {
            // The repeat call dismisses this first, estimated placement and shows the popup again,
            // using its measured size once layout has run.
            TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    showDropDown(context, actions, message, chatId, view, listener);
                }
            }, 10L);

        }

    }

}
