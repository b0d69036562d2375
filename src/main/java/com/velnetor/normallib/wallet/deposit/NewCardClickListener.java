package com.velnetor.normallib.wallet.deposit;

import android.view.View;

/** The "add card" row of the card sheet (type 4). */
class NewCardClickListener implements View.OnClickListener {
    final DepositFragment fragment;

    NewCardClickListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedCard(4, -1);
    }
}
