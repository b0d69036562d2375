// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (the library is not served
// here): a row bean that tells BaseMultiItemQuickAdapter which layout type it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
