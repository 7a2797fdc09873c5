package com.velvera.live.entity

import androidx.annotation.Keep

/**
 * A home screen tab: its title and the live category it lists.
 */
@Keep
data class HomeOption(val name: String? = null, val type: Int? = null)
