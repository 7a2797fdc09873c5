/*
 * Holds a gift read from JSON by Gson. Equality and hash code use only id, so two gifts that share
 * an id are equal even with a different name, image or price.
 */
package com.velvera.live.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Gift {
    @SerializedName("gift_name")
    var name: String? = null
    @SerializedName("gift_image")
    var image: String? = null
    @SerializedName("gift_price")
    var price = 0
    var id: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Gift

        // Two gifts with null ids count as equal, and their hash is 0.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        return result
    }


}
