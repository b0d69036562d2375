/*
 * Holds a mutable static prefix, Constants.BASE_URL followed by "report/", computed once when the
 * class loads.
 */
package com.lorneria.businesscircle.utils;

import com.lorneria.businesscircle.net.Constants;

/**
 * 报表中心网页的地址前缀。
 */
public class Utils {

    public static String baseUrl = Constants.BASE_URL + "report/";
}
