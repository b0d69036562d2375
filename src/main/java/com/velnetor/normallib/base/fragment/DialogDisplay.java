/*
 * Keeps the last loading dialog in one field of a single shared instance, so any screen can close
 * it. dialogLeftAndRight only creates its dialog and leaves showing it to the caller.
 */
package com.velnetor.normallib.base.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/** Shows and closes the wallet's dialogs: one loading dialog at a time. */
public class DialogDisplay {
    private static final DialogDisplay INSTANCE = new DialogDisplay();
    private LoadingDialogFragment loading;

    public static DialogDisplay getInstance() {
        return INSTANCE;
    }

    public void dialogLoading(FragmentActivity activity, String message) {
        dialogLoading(activity, message, null);
    }

    public void dialogLoading(FragmentActivity activity, String message, LoadingDialogFragment.LoadingListener listener) {
        // Closing first means only one dialog is tracked. If the activity is finishing, the old
        // dialog is still closed and loading stays null.
        dialogCloseLoading(activity);
        if (activity.isFinishing()) return;
        loading = LoadingDialogFragment.newInstance(message, listener);
        loading.show(activity.getSupportFragmentManager(), "loading");
    }

    public void dialogCloseLoading(Activity activity) {
        if (loading != null) {
            // A dialog that went with its page has no manager left to dismiss it.
            if (loading.getFragmentManager() != null) loading.dismissAllowingStateLoss();
            // The reference is dropped either way, so a second close call does nothing.
            loading = null;
        }
    }

    public InputPwdErrorDialogFragment dialogLeftAndRight(FragmentActivity activity, String message, String left, String right,
                                                          InputPwdErrorDialogFragment.InputPwdErrorListener listener) {
        return InputPwdErrorDialogFragment.newInstance(message, left, right, listener);
    }
}
