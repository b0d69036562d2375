/*
 * Keeps the contact-list holder and item types usable while adding nothing: each method either
 * does nothing or returns a plain View or an empty list.
 */
package com.lorneria.businesscircle.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录的功能行。搜索、验证提醒、普通群、高级群四行由 ContactsFragment 自己提供(OnFunClickListener)，
 * 这里不再加行，也没有要注销的未读数回调。
 */
public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> {

    public static void unRegisterUnreadNumChangedCallback() {
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // Returns a plain View built from the inflater's context. No layout resource is inflated,
        // and refresh never touches the View.
        return new View(inflater.getContext());
    }

    @Override
    public void refresh(int position, FuncItem item) {
    }

    public static final class FuncItem extends AbsContactItem {

        /**
         * Returns a new empty ArrayList on each call, so a caller can add to it without affecting
         * other callers.
         */
        public static List<AbsContactItem> provide() {
            return new ArrayList<>();
        }

        public static void handle(Activity activity, AbsContactItem item) {
        }
    }
}
