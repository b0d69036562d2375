/*
 * One earned-score record with its title, score and creation time, all as strings.
 */
package com.lorneria.businesscircle.bean.vip

data class Data(
    val created_at: String,
    val score: String,
    val title: String
)
