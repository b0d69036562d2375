/*
 * Extends TAdapter over UserInfo items, passing the context, list and delegate up unchanged. It
 * also keeps a ViewHolderEventListener and exposes it through getEventListener.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class BlackListAdapter extends TAdapter<UserInfo> {
    public BlackListAdapter(Context context, List<UserInfo> infos, TAdapterDelegate delegate, ViewHolderEventListener listener) {
        super(context, infos, delegate);
        eventListener = listener;

    }

    /**
     * Each callback receives the UserInfo of the row concerned: one for an item click and one for
     * a removal.
     */
    public interface ViewHolderEventListener {
        void onItemClick(UserInfo info);

        void onRemove(UserInfo info);
    }

    private ViewHolderEventListener eventListener;

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

}
