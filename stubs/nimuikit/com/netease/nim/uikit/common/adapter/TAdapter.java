/* Stand-in for NIM UIKit's TAdapter (no artifact exists): a BaseAdapter over a list whose rows are TViewHolders chosen by a TAdapterDelegate. */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    protected final TAdapterDelegate delegate;
    protected final LayoutInflater inflater;
    private final List<Class<?>> holderTypes = new ArrayList<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> c = delegate.viewHolderAtPosition(position);
        int i = holderTypes.indexOf(c);
        if (i < 0) {
            holderTypes.add(c);
            i = holderTypes.size() - 1;
        }
        return i < getViewTypeCount() ? i : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends TViewHolder> cls = delegate.viewHolderAtPosition(position);
        View view = convertView;
        TViewHolder holder = view == null ? null : (TViewHolder) (cls.isInstance(view.getTag()) ? view.getTag() : null);
        if (holder == null) {
            try {
                holder = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + cls.getName() + " (needs a public no-argument constructor)", e);
            }
            view = holder.create(this, context, parent);
            view.setTag(holder);
        }
        holder.bind(position, getItem(position));
        return view;
    }
}
