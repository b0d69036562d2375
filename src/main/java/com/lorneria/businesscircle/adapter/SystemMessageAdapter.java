/*
 * Adapter for system messages that makes sure every row built by TAdapter carries the given
 * listener. getView lets the superclass build or reuse the view, then takes the
 * SystemMessageViewHolder stored as the view's tag and sets the listener on it.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorneria.businesscircle.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class SystemMessageAdapter extends TAdapter {
    private SystemMessageViewHolder.SystemMessageListener systemMessageListener;
    public SystemMessageAdapter(Context context, List<?> datas, TAdapterDelegate adapterDelegate,SystemMessageViewHolder.SystemMessageListener systemMessageListener) {
        super(context, datas, adapterDelegate);
        this.systemMessageListener=systemMessageListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (systemMessageListener!=null) {
            SystemMessageViewHolder holder = (SystemMessageViewHolder) view.getTag();
            // Set on every getView call, so a reused view also carries the listener; with a null
            // listener the holder is left as is.
            holder.setListener(systemMessageListener);
        }

            return view;
    }
}
