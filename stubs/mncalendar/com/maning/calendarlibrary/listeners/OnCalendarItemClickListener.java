/* Stand-in for MNCalendar's OnCalendarItemClickListener (not served): a tapped or long-pressed day. */
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {

    void onClick(Date date);

    void onLongClick(Date date);
}
