/*
 * Holds one flag telling whether message edit mode is on.
 */
package com.solrenor.lib.event;

public class MessageEdit {
    public boolean isEdit;

    public MessageEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public static MessageEdit getInstance(boolean isEdit) {
        return new MessageEdit(isEdit);
    }
}
