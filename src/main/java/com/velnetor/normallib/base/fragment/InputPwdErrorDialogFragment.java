/*
 * Shows a two-button message dialog and reports which button was pressed to the listener given to
 * newInstance. The message and both labels travel in the fragment arguments, but the listener is
 * kept only in a field. A null listener is allowed; either button then just closes the dialog.
 */
package com.velnetor.normallib.base.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** A message with a left and a right button (e.g. 取消 / 确定). */
public class InputPwdErrorDialogFragment extends DialogFragment {

    public interface InputPwdErrorListener {
        void onLeft();

        void onRight();
    }

    private InputPwdErrorListener listener;

    public static InputPwdErrorDialogFragment newInstance(String message, String left, String right, InputPwdErrorListener listener) {
        InputPwdErrorDialogFragment fragment = new InputPwdErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("left", left);
        args.putString("right", right);
        fragment.setArguments(args);
        // The listener is set straight on the instance, not in the Bundle, so only a fragment made
        // by newInstance has one.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Left maps to the negative button and right to the positive one. An AlertDialog button
        // click also dismisses the dialog before or after the listener runs, so listeners need not
        // close it.
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("left"), (d, w) -> {
                    // Null-checked because newInstance accepts a null listener.
                    if (listener != null) listener.onLeft();
                })
                .setPositiveButton(args.getString("right"), (d, w) -> {
                    if (listener != null) listener.onRight();
                })
                .create();
    }
}
