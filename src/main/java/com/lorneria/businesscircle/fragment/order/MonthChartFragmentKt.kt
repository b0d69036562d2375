/*
 * Declares two file-private bundle key constants, param1 and param2.
 */
package com.lorneria.businesscircle.fragment.order

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
