// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.BarLineChartTouchListener (3.1): the
// touch handler of bar and line charts; holds the distance a finger must move before a drag starts.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.utils.Utils;

public class BarLineChartTouchListener extends ChartTouchListener {
    private float mDragTriggerDist = Utils.convertDpToPixel(3f);

    public void setDragTriggerDistance(float dragTriggerDistance) { mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance); }
}
