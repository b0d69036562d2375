/*
 * Overrides two hooks of TaskRebateFragment, the log action and the detail source code, and keeps
 * all list behaviour from the parent.
 */
package com.lorneria.businesscircle.fragment.market;

import android.os.Bundle;

/**
 * "联盟返佣转入"页：与任务返佣同一列表，数据取 get_fanyong_out_log，行点开返佣详情(from 3)。
 */
public class AllianceRebateFragment extends TaskRebateFragment {

    public static AllianceRebateFragment newInstance(String param1, String param2) {
        AllianceRebateFragment fragment = new AllianceRebateFragment();
        Bundle args = new Bundle();
        // Both arguments go into the Bundle under the param keys, so they survive fragment
        // recreation.
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getLogAction() {
        return "get_fanyong_out_log";
    }

    @Override
    protected int getDetailFrom() {
        return 3;
    }
}
