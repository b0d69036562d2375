/*
 * Fixes the first argument of the child list to a constant, so every instance lists the same kind
 * of unlock record.
 */
package com.lorneria.businesscircle.fragment.market;

import android.os.Bundle;

import com.lorneria.businesscircle.fragment.alliance.OutDateUnLockChildFragment;

/**
 * "到期解锁"列表：unlock_list 按 sub_type 11 取的那一类记录。
 */
public class OutDateUnLockFragment extends OutDateUnLockChildFragment {

    public static OutDateUnLockFragment newInstance(String param1, String param2) {
        OutDateUnLockFragment fragment = new OutDateUnLockFragment();
        Bundle args = new Bundle();
        // The caller's param1 is replaced by the constant, and only param2 passes through.
        args.putString("param1", "11");
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
