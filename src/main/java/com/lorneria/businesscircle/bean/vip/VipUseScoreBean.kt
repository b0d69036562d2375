/*
 * Response wrapper with a status code, a message and a list of Data1 used-score records.
 */
package com.lorneria.businesscircle.bean.vip

data class VipUseScoreBean(
    val code: Int,
    val data: List<Data1>,
    val message: String
)
