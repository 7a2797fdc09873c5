/*
 * Carries the address-book contacts matched by a reply. getInstance stores the given list
 * reference in a new event.
 */
package com.solrenor.lib.event;

/**
 * Event: address-book match reply (posted sticky).
 */
public class ContactListEvent {
    public java.util.List<com.solrenor.lib.contact.Contact> contactList;

    public static ContactListEvent getInstance(java.util.List<com.solrenor.lib.contact.Contact> contactList) {
        ContactListEvent e = new ContactListEvent();
        e.contactList = contactList;
        return e;
    }
}
