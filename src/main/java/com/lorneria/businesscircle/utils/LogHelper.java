/*
 * Exposes a static init method whose body is empty, so calling it does nothing.
 */
package com.lorneria.businesscircle.utils;

public class LogHelper {

    public static void init() {
    }
}
