/*
 * Holds a league read by Gson together with its match list. Two leagues are equal only when both
 * id and type match.
 */
package com.velvera.live.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class League {
    var id: String? = null
    var name: String? = null
    var logo: String? = null
    var match: List<Match>? = null
    var count = 0

    @SerializedName("type_id")
    var type = 1

    @Transient
    var checked = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as League

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // For example, a null id with type 1 hashes to 31*0+1 = 1, the same value
        // equals-consistent leagues share.
        result = 31 * result + type
        return result
    }
}
