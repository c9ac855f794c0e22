// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// the chart's description; the app only switches it off. Not the library's code.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
