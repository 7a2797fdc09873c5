/*
 * Routes navigation into the home screen and formats date keys. goMain switches tabs directly when
 * the context is already a HomeActivity, and otherwise broadcasts a GoMainEvent on the default
 * EventBus. showSubscribe uses the latest server config to choose between opening the subscribe
 * screen and switching to home tab 2.
 */
package com.velvera.live.api;

import android.content.Context;

import com.solrenor.lib.event.GoMainEvent;
import com.velvera.live.entity.ServerConfig;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.subscribe.SubscribeFragment;

import org.greenrobot.eventbus.EventBus;

public final class Local {

    public static final Local INSTANCE = new Local();

    public static final String LOCAL_WATCH_HISTORY = "LOCAL_WATCH_HISTORY";
    public static final String LOCAL_CHANNEL = "LOCAL_CHANNEL";

    /**
     * Month and day are zero-padded to two digits, but the year is left as given. For example,
     * year 99, month 3, day 7 gives "99-03-07", and month 12 stays "12". The month is used exactly
     * as passed, with no zero-based adjustment.
     */
    public final String getKey(int year, int month, int day) {
        return year + "-" +
                ((month < 10) ? ("0" + month) : String.valueOf(month)) +
                "-" +
                ((day < 10) ? ("0" + day) : String.valueOf(day));
    }

    /**
     * @param context Context
     * @param mainTab int 预计进入主页第几个页签
     * @param customTab int 页签内的二级页面
     */
    public final void goMain(Context context, int mainTab, int customTab) {
        // Outside HomeActivity, the tab change is left to whichever EventBus subscriber handles
        // GoMainEvent.
        if (context instanceof HomeActivity) ((HomeActivity)context).select(mainTab, customTab);
        else EventBus.getDefault().post(new GoMainEvent(mainTab, customTab));
    }

    /**
     * 服务端配置的定制页签为 2 时直接打开订阅页，否则切换到主页页签 2
     * @param context Context
     * @param customTab int 二级页面
     */
    public final void showSubscribe(Context context, int customTab) {
        // If the config is not loaded yet (a null value), the code falls through to goMain with
        // tab 2, the same as any custom-tab value other than 2.
        ServerConfig serverConfig = GlobalViewModel.INSTANCE.getServerConfig().getValue();
        if (serverConfig != null && serverConfig.getCustomTab() == 2) {
            SubscribeFragment.Companion.start(context, customTab);
        }
        else goMain(context, 2, customTab);
    }
}
