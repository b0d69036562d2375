/*
 * Fixes the first argument of the child list to a constant, so every instance shows the same
 * record kind.
 */
package com.lorneria.businesscircle.fragment.market;

import android.os.Bundle;

import com.lorneria.businesscircle.fragment.alliance.AllianceChildlistFragment;

/**
 * "发放锁定"列表：即 AllianceChildlistFragment，固定取 sub_type 10。
 */
public class PublishLockFragment extends AllianceChildlistFragment {

    public static PublishLockFragment newInstance(String param1, String param2) {
        PublishLockFragment fragment = new PublishLockFragment();
        Bundle args = new Bundle();
        // The caller's param1 is replaced by the constant, and only param2 passes through.
        args.putString("param1", "10");
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
