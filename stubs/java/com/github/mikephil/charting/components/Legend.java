/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.components;

/**
 * The legend of a chart (the stand-in draws none; it keeps the enabled flag).
 */
public class Legend extends ComponentBase {
}
