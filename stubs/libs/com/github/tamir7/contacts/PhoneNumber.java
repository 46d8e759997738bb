// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts, not served): a contact's phone number.
package com.github.tamir7.contacts;

public class PhoneNumber {

    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
