/*
 * Moves a room id to the front of the watch history kept in the disk cache. It reads the stored
 * list, removing the passed id, inserting the captured $roomId at index 0 and writing the list
 * back as JSON under LOCAL_WATCH_HISTORY.
 */
package com.velvera.live.room;

import com.blankj.utilcode.util.CacheDiskUtils;

import com.velvera.base.net.GsonManager;
import com.velvera.live.api.Model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class RoomViewModel$addWatchHistory$1 extends Lambda implements Function1 {
    public final String $roomId;

    public RoomViewModel$addWatchHistory$1(String roomId) {
        super(1);
        $roomId = roomId;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    // Moves the room to the front of the locally stored watch history
    public final boolean invoke(String s) {
        ArrayList<String> localWatchHistory = Model.INSTANCE.getLocalWatchHistory();
        if (localWatchHistory == null || localWatchHistory.isEmpty()) {
            localWatchHistory = new ArrayList<>();
        }
        // Removing first keeps an id from appearing twice; e.g. history [a, b] with b becomes [b,
        // a].
        localWatchHistory.remove(s);
        localWatchHistory.add(0, $roomId);
        CacheDiskUtils.getInstance().put("LOCAL_WATCH_HISTORY", GsonManager.getGson().toJson(localWatchHistory));
        return true;
    }
}
