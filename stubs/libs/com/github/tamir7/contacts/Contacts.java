// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts, not served): queries Android's
// contacts provider (ContactsContract).
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {

    private static Context context;

    public static void initialize(Context context) {
        Contacts.context = context.getApplicationContext();
    }

    public static Query getQuery() {
        return new Query(context);
    }
}
