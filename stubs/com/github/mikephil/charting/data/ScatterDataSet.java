// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ScatterDataSet: a scatter series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private float mShapeSize = 15f;
    private com.github.mikephil.charting.charts.ScatterChart.ScatterShape mShape = com.github.mikephil.charting.charts.ScatterChart.ScatterShape.SQUARE;
    /**
     * The hole colour starts at -1 here, whereas MPAndroidChart starts it at
     * ColorTemplate.COLOR_NONE.
     */
    private int mScatterShapeHoleColor = -1;

    public ScatterDataSet(List<Entry> yVals, String label) { super(yVals, label); }

    public void setScatterShapeSize(float size) { mShapeSize = size; }
    @Override public float getScatterShapeSize() { return mShapeSize; }
    public void setScatterShape(com.github.mikephil.charting.charts.ScatterChart.ScatterShape shape) { mShape = shape; }
    public com.github.mikephil.charting.charts.ScatterChart.ScatterShape getScatterShape() { return mShape; }
    public void setScatterShapeHoleColor(int color) { mScatterShapeHoleColor = color; }
    public int getScatterShapeHoleColor() { return mScatterShapeHoleColor; }
}
