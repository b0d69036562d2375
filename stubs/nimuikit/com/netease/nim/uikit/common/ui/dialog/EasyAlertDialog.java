/* Stand-in for NIM UIKit's EasyAlertDialog (no artifact exists): a framework AlertDialog (title, message, OK/cancel). */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class EasyAlertDialog extends AlertDialog {
    public EasyAlertDialog(Context context) {
        super(context);
    }
}
