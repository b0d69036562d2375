// Stand-in for MPAndroidChart's Legend: when enabled, LineChart draws one form + label per data
// set under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
