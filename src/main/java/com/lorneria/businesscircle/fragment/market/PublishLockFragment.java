package com.lorneria.businesscircle.fragment.market;

import android.os.Bundle;

import com.lorneria.businesscircle.fragment.alliance.OutDateUnLockChildFragment;

/**
 * "发放锁定"列表：unlock_list 按 sub_type 10 取的那一类记录。
 */
public class PublishLockFragment extends OutDateUnLockChildFragment {

    public static PublishLockFragment newInstance(String param1, String param2) {
        PublishLockFragment fragment = new PublishLockFragment();
        Bundle args = new Bundle();
        args.putString("param1", "10");
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
