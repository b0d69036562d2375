/*
 * Each chart point sits at data.info.list with six public String fields. sum is typed Object, so
 * its runtime shape depends on whatever populated it, and callers must check its type before
 * casting.
 */
package com.lorneria.businesscircle.bean.order;

import java.util.List;

/**
 * daily_report_details 的返回：结算折线图的每个点和合计。
 */
public class TranferInfoBean {

    public DataBean data;

    public static class DataBean {
        public InfoBean info;

        public static class InfoBean {
            public List<ListBean> list;
            public Object sum;

            public static class ListBean {
                public String money;
                public String fee;
                public String real_money;
                public String transfer_amount;
                public String account_safe_fee;
                public String dates;
            }
        }
    }
}
