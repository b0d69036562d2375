/*
 * Reuses the alliance expense list unchanged under a data-page type, and newInstance builds it
 * with no arguments Bundle.
 */
package com.lorneria.businesscircle.fragment.data;

import com.lorneria.businesscircle.fragment.alliance.ExpendChildFragment;

/**
 * 数据页“联盟支出”标签：最近 24 小时的联盟支出(即 ExpendChildFragment 的列表)。
 */
public class ExchangeDataFragment extends ExpendChildFragment {

    public static ExchangeDataFragment newInstance(String param1, String param2) {
        return new ExchangeDataFragment();
    }
}
