package com.velvera.live.entity

import androidx.annotation.Keep

/**
 * The reply to a like of an anchor; callers only check that it arrived.
 */
@Keep
class HostZan
