/*
 * Only supplies a factory that puts param1 and param2 into the Bundle. All list loading and
 * display are inherited from OutDateUnLockChildFragment.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.os.Bundle;

/**
 * "发放锁定"列表：与到期解锁同一列表（unlock_list），sub_type 由 param1 给出。
 */
public class AllianceChildlistFragment extends OutDateUnLockChildFragment {

    public static AllianceChildlistFragment newInstance(String param1, String param2) {
        AllianceChildlistFragment fragment = new AllianceChildlistFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
