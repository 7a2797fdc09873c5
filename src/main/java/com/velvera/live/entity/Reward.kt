/*
 * Describes a gift reward whose `count` can grow through `addCount`; two rewards with the same
 * name and gift are equal whatever their counts.
 */
package com.velvera.live.entity

class Reward(
    val name: String?,
    val gift: Gift,
    var count: Int
) {
    fun addCount(count: Int) {
        this.count += count
    }

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other?.javaClass != Reward::class.java) return false
        other as Reward
        if (name != other.name) return false
        if (gift != other.gift) return false
        return true
    }

    /**
     * Uses only `name` and `gift`, like `equals`, so changing `count` leaves the hash unchanged.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + gift.hashCode()
        return result
    }
}
