/*
 * Shows a spinner dialog with a message. Back-key cancelling is allowed only when a listener was
 * supplied, and onCancel is how the listener hears of it. newInstance sets the message argument,
 * the listener and the cancelable flag together. onCreateDialog then builds the ProgressDialog
 * from the arguments.
 */
package com.velnetor.normallib.base.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** A progress dialog with a message; cancelable only when it has a listener. */
public class LoadingDialogFragment extends DialogFragment {

    /** Told when the user cancels the loading dialog (back key). */
    public interface LoadingListener {
        void onLoadingCancel();
    }

    private LoadingListener listener;

    public static LoadingDialogFragment newInstance(String message, LoadingListener listener) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.listener = listener;
        // Without a listener the back key does nothing, so only code that closes the fragment can
        // remove it.
        fragment.setCancelable(listener != null);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments() == null ? "" : getArguments().getString("message"));
        // Touching outside the dialog never cancels it, so the back key is the only user path to
        // onLoadingCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super runs before the listener, so the fragment has already handled the cancel by the
        // time onLoadingCancel is called.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onLoadingCancel();
        }
    }
}
