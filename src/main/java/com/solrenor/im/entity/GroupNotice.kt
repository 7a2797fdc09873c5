/*
 * Group notice payloads mapped from JSON with Gson, with GIFT and MEMBER_IN as type codes for the
 * two nested payload classes. @Keep stops code shrinking from removing these classes.
 */
package com.solrenor.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 群公告
 */
class GroupNotice {
    /**
     * Codes identifying the kind of notice: 1 for a gift, 2 for a member joining.
     */
    companion object {
        const val GIFT = 1
        const val MEMBER_IN = 2
    }

    /**
     * 礼物广告
     */
    @Keep
    class GiftNotice {
        /**
         * The snake_case JSON keys map onto these fields, while portrait, nickname and count use
         * their Kotlin names as keys.
         */
        @SerializedName("gift_image")
        var giftImage: String? = null
        @SerializedName("gift_name")
        var giftName: String? = null
        var portrait: String? = null
        var nickname: String? = null
        /**
         * Starts at 1 and stays 1 when the JSON omits count.
         */
        var count: Int = 1

        /**
         * Equality compares only nickname and giftName, so the same sender sending the same gift
         * is equal regardless of count, image or portrait.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GiftNotice

            if (nickname != other.nickname) return false
            if (giftName != other.giftName) return false

            return true
        }

        /**
         * Hashes the same two fields as equals, so equal notices always share a hash code.
         */
        override fun hashCode(): Int {
            var result = nickname?.hashCode() ?: 0
            result = 31 * result + (giftName?.hashCode() ?: 0)
            return result
        }

    }

    //有人进群
    @Keep
    class MemberInNotice {
        var nickname: String? = null
    }
}
