package com.solrenor.im.entity

/**
 * The "+" (isAdd) or "-" tile at the end of a group's member grid.
 */
class GroupMembers {
    /**
     * Defaults to false, the "-" tile, until set.
     */
    var isAdd: Boolean = false
}
