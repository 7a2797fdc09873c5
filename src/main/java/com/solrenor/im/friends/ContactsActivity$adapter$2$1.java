/*
 * Wraps a `ContactsAdapter` in `EmptyAdapter` and supplies the "no friend" string as the tip shown
 * when the list has nothing to display.
 */
package com.solrenor.im.friends;

import app.res.R;

import com.solrenor.im.common.EmptyAdapter;
import com.velvera.base.adapter.BaseAdapter;

public final class ContactsActivity$adapter$2$1 extends EmptyAdapter<ContactsAdapter> {
    public ContactsActivity$adapter$2$1(ContactsAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override // com.solrenor.im.common.EmptyAdapter
    public int getTip() {
        return R.string.no_friend;
    }
}
