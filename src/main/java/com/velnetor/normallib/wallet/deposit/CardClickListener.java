/*
 * Ties one row of the card sheet to its index. A click reports selection type 0 with that index to
 * the fragment.
 */
package com.velnetor.normallib.wallet.deposit;

import android.view.View;

/** A card row of the card sheet. */
class CardClickListener implements View.OnClickListener {
    final DepositFragment fragment;
    final int position;

    CardClickListener(DepositFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedCard(0, position);
    }
}
