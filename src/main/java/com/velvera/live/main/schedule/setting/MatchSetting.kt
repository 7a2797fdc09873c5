package com.velvera.live.main.schedule.setting

/**
 * Config keys of the match notice settings; both default to on where they are read.
 */
object MatchSetting {
    /**
     * Read with a default of true, so a missing key means on.
     */
    val MATCH_SOUND_TIP = "MATCH_SOUND_TIP"
    val MATCH_VIBRATE_TIP = "MATCH_VIBRATE_TIP"
}
