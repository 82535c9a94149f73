/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right of a line chart, the value axis of a radar chart).
 */
public class YAxis extends AxisBase {
}
