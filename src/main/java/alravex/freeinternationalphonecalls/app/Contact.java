/*
 * Holds one contacts-list entry. Its fields are set once in the constructor and never changed, and
 * the two getters return the name and phone exactly as given.
 */
package alravex.freeinternationalphonecalls.app;

import agency.tango.android.avatarview.views.AvatarView;

/**
 * One row of the contacts list: a display name, a phone number and the avatar view it was read with.
 */
public class Contact {
    private String Name;
    private String Phone;
    private AvatarView avatar;

    /**
     * Stores the references as passed, so a null name or phone is kept and later returned as null.
     */
    public Contact(String name, String phone, AvatarView avatar) {
        Name = name;
        Phone = phone;
        this.avatar = avatar;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }
}
