package com.lorneria.businesscircle.bean.alliance;

/**
 * 联盟支出(按合作商家汇总，pay_out_summarize)：与联盟收入的汇总同一形状。
 */
public class AllianceMoneyInbean extends IncomeBean {
}
