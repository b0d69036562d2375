// Stand-in for MPAndroidChart's Description: the app only switches it off. It carries no text
// here, so LineChart draws nothing for it either way.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
