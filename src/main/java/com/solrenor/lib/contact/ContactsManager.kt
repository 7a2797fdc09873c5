package com.solrenor.lib.contact

import android.Manifest
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.core.content.ContextCompat
import app.im.AppContext

/**
 * Reads the phone's address book: each person as a map of "displayName" and "phoneNumbers"
 * (a list of maps with "number").
 */
class ContactsManager private constructor() {

    /** Hands "authorized" to the callback when contacts may be read, else "denied". */
    fun checkPermission(callback: (String) -> Unit) {
        // This only checks the permission and never asks for it. The callback runs at once on this
        // thread.
        val granted = ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
        callback(if (granted) "authorized" else "denied")
    }

    fun getAll(callback: (Any) -> Unit) {
        // Keyed by contact id, so every number of one person lands in one entry. Order of first
        // appearance is kept.
        val people = LinkedHashMap<Long, MutableMap<String, Any>>()
        AppContext.getContext().contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null
        )?.use { c ->
            while (c.moveToNext()) {
                // The first row of a contact sets the name. A null name becomes "".
                val person = people.getOrPut(c.getLong(0)) {
                    mutableMapOf("displayName" to (c.getString(1) ?: ""), "phoneNumbers" to mutableListOf<Map<String, Any>>())
                }
                // A row without a number still keeps its person, possibly with an empty number
                // list.
                val number = c.getString(2) ?: continue
                @Suppress("UNCHECKED_CAST")
                (person["phoneNumbers"] as MutableList<Map<String, Any>>).add(mapOf("number" to number))
            }
        }
        // This runs on the calling thread. A null cursor yields an empty list.
        callback(people.values.toList())
    }

    companion object {
        private val manager by lazy { ContactsManager() }

        @JvmStatic
        fun getInstance(): ContactsManager = manager
    }
}
