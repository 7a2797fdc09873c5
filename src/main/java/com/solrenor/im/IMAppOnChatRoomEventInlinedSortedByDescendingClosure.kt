/*
 * Orders items, cast to ChatRoom, by descending opertime by swapping the arguments passed to
 * compareValues.
 */
package com.solrenor.im

import com.solrenor.lib.entity.ChatRoom

class IMAppOnChatRoomEventInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as ChatRoom).opertime, (a as ChatRoom).opertime)
    }
}
