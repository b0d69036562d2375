/* Stand-in for NIM UIKit's ContactEventListener (no artifact exists): what a tap on a friend row in ContactsFragment does. */
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}
