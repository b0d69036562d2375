/*
 * Checks the amount against the limit after every edit of the amount field. Only onTextChanged
 * does any work.
 */
package com.velnetor.normallib.wallet.deposit;

import android.text.Editable;
import android.text.TextWatcher;

/** Warns while the amount is typed when it is above the limit. */
class MoneyTextWatcher implements TextWatcher {
    final DepositFragment fragment;

    MoneyTextWatcher(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the field's whole current text, not just the changed part, so the check always sees
        // the full amount.
        fragment.checkOverMoney(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
