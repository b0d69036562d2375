/* Stand-in for NIM UIKit's DialogMaker (no artifact exists): one shared progress dialog. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public final class DialogMaker {
    private static ProgressDialog progressDialog;

    private DialogMaker() {
    }

    /** Shows (or re-uses, for the same context) the progress dialog with the message; null or "" shows none. */
    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (progressDialog != null && progressDialog.getContext() != context) {
            dismissProgressDialog();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(message == null ? "" : message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        ProgressDialog d = progressDialog;
        progressDialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone
            }
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
