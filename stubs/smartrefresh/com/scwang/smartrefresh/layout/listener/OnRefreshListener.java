/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshListener (the 1.x package is not
 * served for android.support). It is a 2.x kernel listener too, so it can be handed to the
 * kernel's setOnRefreshListener: the kernel's call is passed on with the 1.x layout type.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (!(refreshLayout instanceof RefreshLayout)) {
            throw new IllegalArgumentException("a 1.x OnRefreshListener needs the 1.x SmartRefreshLayout");
        }
        onRefresh((RefreshLayout) refreshLayout);
    }
}
