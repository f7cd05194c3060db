// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.OnChartGestureListener (3.1): told
// when a touch gesture on a chart ends (charts are not drawn or touched here, so it is only held).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);
}
