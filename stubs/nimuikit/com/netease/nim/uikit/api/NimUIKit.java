/*
 * Stand-in for NIM UIKit's NimUIKit entry point (no artifact exists): the signed-in account, the
 * contact and user-info providers, the contact-change observable and the contact selector, all
 * over the NIM SDK stand-in's local store.
 */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimLocalStore;

public final class NimUIKit {

    private static Context context;
    private static final ContactProvider CONTACT_PROVIDER = new ContactProvider();
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static ContactChangedObservable contactChangedObservable;
    private static ContactEventListener contactEventListener;

    private NimUIKit() {
    }

    /** Optional: lets the local store keep its data on disk (UI classes also call it). */
    public static void init(Context ctx) {
        if (ctx == null) return;
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        NIMClient.init(context);
    }

    public static Context getContext() {
        return context;
    }

    /** Signs the account in to the local store; friends, aliases etc. are kept per account. */
    public static void setAccount(String account) {
        NimLocalStore.get().setAccount(account);
    }

    public static String getAccount() {
        return NimLocalStore.get().getAccount();
    }

    /** Signs out of the local store (the stored data stays). */
    public static void logout() {
        NimLocalStore.get().setAccount(null);
    }

    public static ContactProvider getContactProvider() {
        return CONTACT_PROVIDER;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    public static synchronized ContactChangedObservable getContactChangedObservable() {
        if (contactChangedObservable == null) {
            contactChangedObservable = new ContactChangedObservable();
        }
        return contactChangedObservable;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    /**
     * Opens the friend picker. From an Activity it is started for result: RESULT_OK with the ticked
     * accounts as String ArrayList extra ContactSelectActivity.RESULT_DATA.
     */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
