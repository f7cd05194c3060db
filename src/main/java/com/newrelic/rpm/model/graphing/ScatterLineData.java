/*
 * Pairs an MPAndroidChart ScatterData with a LineData, so the point and line datasets for one
 * chart can travel together as a single value.
 */
package com.newrelic.rpm.model.graphing;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;

/**
 * This class hold the varied data needed to render LineCharts and ScatterCharts into the layouts
 *
 */
public class ScatterLineData {
    private ScatterData scatterData;
    private LineData lineData;

    /**
     * Nothing here checks the arguments, so either one may be null.
     */
    public ScatterLineData(ScatterData scatterData, LineData lineData) {
        this.scatterData = scatterData;
        this.lineData = lineData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }

    public void setScatterData(ScatterData scatterData) {
        this.scatterData = scatterData;
    }

    public LineData getLineData() {
        return lineData;
    }

    public void setLineData(LineData lineData) {
        this.lineData = lineData;
    }
}
