/*
 * No-argument factory that builds a new RewardAdapter on every invocation.
 */
package com.velvera.live.room

import com.velvera.live.room.reward.RewardAdapter

object RoomActivityRewardAdapterClosure2 : Function0<RewardAdapter> {
    override fun invoke(): RewardAdapter = RewardAdapter()
}
