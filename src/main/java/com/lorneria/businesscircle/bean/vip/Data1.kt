/*
 * One used-score record with its title, score and time of use, all as strings.
 */
package com.lorneria.businesscircle.bean.vip

data class Data1(
    val score: String,
    val title: String,
    val used_at: String
)
