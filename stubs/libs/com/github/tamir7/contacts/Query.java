// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts, not served): a contacts query, read
// from ContactsContract.Data, one Contact per contact id with its phone numbers.
package com.github.tamir7.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private final Context context;
    private boolean hasPhoneNumber;

    Query(Context context) {
        this.context = context;
    }

    /** Only contacts with at least one phone number. */
    public Query hasPhoneNumber() {
        hasPhoneNumber = true;
        return this;
    }

    public List<Contact> find() {
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        // Only display names and phone numbers are read; the library's query loads every contact
        // field unless include narrows it.
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE, Phone.NUMBER};
        String selection = hasPhoneNumber ? ContactsContract.Data.HAS_PHONE_NUMBER + " = 1" : null;
        try (Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                selection, null, ContactsContract.Data.DISPLAY_NAME)) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                Contact contact = contacts.get(id);
                if (contact == null) {
                    contact = new Contact(c.getString(1));
                    contacts.put(id, contact);
                }
                if (Phone.CONTENT_ITEM_TYPE.equals(c.getString(2))) {
                    contact.phoneNumbers.add(new PhoneNumber(c.getString(3)));
                }
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
