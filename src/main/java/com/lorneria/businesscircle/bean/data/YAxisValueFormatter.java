/*
 * Extends the chart library's ValueFormatter without overriding anything, so the inherited
 * formatting applies unchanged.
 */
package com.lorneria.businesscircle.bean.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxisValueFormatter extends ValueFormatter {
}
