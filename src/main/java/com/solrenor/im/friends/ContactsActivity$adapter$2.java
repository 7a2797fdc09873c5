/*
 * Shared, stateless initializer for `ContactsActivity`'s lazy adapter. Each `invoke` builds a
 * fresh wrapped `ContactsAdapter`, and the `Lazy` delegate calls it only once per activity.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactsActivity$adapter$2 extends Lambda<ContactsActivity$adapter$2$1> implements Function0<ContactsActivity$adapter$2$1> {
    public static final ContactsActivity$adapter$2 INSTANCE = new ContactsActivity$adapter$2();

    public ContactsActivity$adapter$2() {
        super(0);
    }

    @Override // f.t.c.Function0
    public final ContactsActivity$adapter$2$1 invoke() {
        return new ContactsActivity$adapter$2$1(new ContactsAdapter());
    }
}
