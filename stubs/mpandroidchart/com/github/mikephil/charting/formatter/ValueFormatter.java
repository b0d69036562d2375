// Stand-in for MPAndroidChart's ValueFormatter: turns a value into the text LineChart draws.
// Default: the number with up to two decimals; subclasses override either method.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueFormatter {

    private final DecimalFormat format =
            new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));

    /** Text for a value; {@code axis} is null when a point value (not an axis label) is formatted. */
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }

    /** Text of an axis label at {@code value}. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }
}
