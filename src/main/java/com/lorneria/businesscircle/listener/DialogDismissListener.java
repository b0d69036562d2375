/*
 * Callback for dialog events that carry two int values.
 */
package com.lorneria.businesscircle.listener;

public interface DialogDismissListener {
	void onDialogEvents(int what, int arg);
}
