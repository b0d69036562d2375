/*
 * Gives the JVM facade class its name; declares two private argument keys.
 */
@file:JvmName("XwScoreFragmentKt")

package com.lorneria.businesscircle.fragment.score

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
