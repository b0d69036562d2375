/*
 * Reads ints from the app-private preferences file "jrmf_wallet" through one shared instance. A
 * key that is absent returns defValue.
 */
package com.velnetor.normallib.base.utils;

import android.content.Context;

/** The wallet's SharedPreferences ("jrmf_wallet"). */
public class SPManager {
    private static final SPManager INSTANCE = new SPManager();

    public static SPManager getInstance() {
        return INSTANCE;
    }

    public int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("jrmf_wallet", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
