/*
 * Declares an empty class; it holds no state and defines no behavior.
 */
package com.lorneria.businesscircle.bean.bosscircle;

public class FavListBean {
}
