/*
 * Line renderer with no behaviour of its own: the constructor hands the chart's data provider,
 * animator and viewport to the library's LineChartRenderer, which does all the drawing.
 */
package com.newrelic.rpm.view.charting;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DefaultRenderer extends LineChartRenderer {

    public DefaultRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
