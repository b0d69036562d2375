/*
 * Integer codes for a message reminder's unread (0) and read (1) state.
 */
package com.lorneria.businesscircle.model;

public class AckMsgReminderId {
    public final static int UNREAD = 0;
    public final static int READ = 1;
}
