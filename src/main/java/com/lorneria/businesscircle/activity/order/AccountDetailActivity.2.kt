package com.lorneria.businesscircle.activity.order

/**
 * Bundle argument keys; nothing in this file reads or writes them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
