package com.velvera.live.entity

import androidx.annotation.Keep

/**
 * A news article as the detail screen holds it.
 */
@Keep
class NewsDetail
