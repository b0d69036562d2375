/*
 * Stand-in for NIM UIKit's TViewHolder (no artifact exists): one row of a TAdapter. TAdapter
 * creates it with its public no-argument constructor, inflates getResId(), calls inflate() once
 * and refresh(item) for every bind; the holder is the row view's tag.
 */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {

    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    /** The row layout. */
    protected abstract int getResId();

    /** Look up the row's child views (view is set). */
    protected abstract void inflate();

    /** Show the item (position is set). */
    protected abstract void refresh(Object item);

    final View create(TAdapter adapter, Context context, ViewGroup parent) {
        this.adapter = adapter;
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }

    final void bind(int position, Object item) {
        this.position = position;
        refresh(item);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }
}
