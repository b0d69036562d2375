/* Stand-in for NIM UIKit's TAdapterDelegate (no artifact exists): tells TAdapter which TViewHolder shows each row. */
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    /** How many different holder classes viewHolderAtPosition can return. */
    int getViewTypeCount();

    /** The holder class for the row (public, with a public no-argument constructor). */
    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
