/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.lorneria.businesscircle.bean.alliance;

public class ProtocolShopBean {
}
