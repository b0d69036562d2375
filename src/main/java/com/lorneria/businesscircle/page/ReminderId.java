/*
 * Integer ids for reminder kinds: invalid, session and contact.
 */
package com.lorneria.businesscircle.page;

public class ReminderId {
    //无效的ID
    public static final int INVALID = -1;
    //SESSION的ID
    public static final int SESSION = 0;
    //联系人的ID
    public static final int CONTACT = 1;


}
