/*
 * Response wrapper for the score list: a status code, a message and a list of Data records.
 */
package com.lorneria.businesscircle.bean.vip

data class VipScoreBean(
    val code: Int,
    val data: List<Data>,
    val message: String
)
