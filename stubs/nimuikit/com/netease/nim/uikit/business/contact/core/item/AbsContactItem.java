/* Stand-in for NIM UIKit's AbsContactItem (no artifact exists): base of the rows ContactsFragment shows (the app's function rows extend it). */
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    /** A kind number for the row; free for subclasses. */
    public int getItemType() {
        return 0;
    }

    /** The group (section) the row belongs to, or null. */
    public String belongsGroup() {
        return null;
    }
}
