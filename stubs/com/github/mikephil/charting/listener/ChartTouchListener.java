// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.ChartTouchListener (3.1): a chart's
// touch handler and the kinds of gesture it reports.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
