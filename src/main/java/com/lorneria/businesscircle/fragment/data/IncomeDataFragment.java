/*
 * Reuses the alliance income list unchanged under a data-page type, and newInstance builds it with
 * no arguments Bundle.
 */
package com.lorneria.businesscircle.fragment.data;

import com.lorneria.businesscircle.fragment.alliance.IncomeChildFragment;

/**
 * 数据页“联盟收入”标签：按合作商家列出联盟收入(即 IncomeChildFragment 的列表)。
 */
public class IncomeDataFragment extends IncomeChildFragment {

    public static IncomeDataFragment newInstance(String param1, String param2) {
        return new IncomeDataFragment();
    }
}
