/*
 * Stand-in for NIM UIKit's AbsContactViewHolder (no artifact exists): shows one AbsContactItem row
 * in ContactsFragment. Created with its public no-argument constructor; inflate(..) once per row
 * view, refresh(..) on every bind.
 */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    protected Context context;
    protected View view;

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(int position, T item);

    public final View create(Context context) {
        this.context = context;
        this.view = inflate(LayoutInflater.from(context));
        return view;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }
}
