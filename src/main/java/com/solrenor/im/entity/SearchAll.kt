package com.solrenor.im.entity

/**
 * One row of the messenger search: type 1 a contact, 2 a chat, 3 a chat record (with the message
 * it found); keyWord is the text searched for, shown highlighted.
 */
class SearchAll {
    var conversationId: Long = 0
    var type: Int = 0
    var isGroups: Boolean = false
    /**
     * Starts empty rather than null.
     */
    var headUrls: MutableList<String> = mutableListOf()
    var titleName: String? = null
    var keyWord: String = ""
    var content: String = ""
    var messageId: Long? = null
    var chatNumber: Int = 0
    var isSelected: Boolean = false
    /**
     * True by default, and changed only through setShowGroupName.
     */
    private var showGroupName: Boolean = true

    fun setShowGroupName(show: Boolean) {
        showGroupName = show
    }

    fun isShowGroupName() = showGroupName
}
