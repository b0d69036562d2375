/*
 * Callback contract for a clicked span, passing the int position the click refers to.
 */
package com.lorneria.businesscircle.spannable;

public interface ISpanClick {
    void onClick(int position);
}
