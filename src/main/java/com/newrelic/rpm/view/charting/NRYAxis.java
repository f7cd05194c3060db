/*
 * Left y-axis that also holds a label background colour and a vertical label shift for
 * NRYAxisRenderer.
 */
package com.newrelic.rpm.view.charting;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

public class NRYAxis extends YAxis {

    /**
     * Near-white at alpha 90 of 255; NRYAxisRenderer reads it only in its constructor, so later
     * changes do not reach an existing renderer.
     */
    private int mYAxisLabelBackgroundColor = Color.argb(90, 250, 250, 250);

    /**
     * Added to each label's y by NRYAxisRenderer; both charts set -8, lifting labels by 8 px.
     */
    private float mYLabelPosition = 0;

    private boolean mEnableLabelBackground = false;

    /**
     * Class constructor.
     */
    public NRYAxis() {
        super(AxisDependency.LEFT);

    }

    public void setLabelBackgroundColor(int color) {
        mYAxisLabelBackgroundColor = color;
    }

    public void setLabelBackgroundColor(String color) {
        mYAxisLabelBackgroundColor = Color.parseColor(color);
    }

    public int getXAxisLabelBackgroundColor() {
        return mYAxisLabelBackgroundColor;
    }

    public void setDrawLabelBackground(boolean enabled) {
        mEnableLabelBackground = enabled;
    }

    public boolean isDrawLabelBackgroundEnabled() {
        return mEnableLabelBackground;
    }

    public float getYLabelPosition() {
        return mYLabelPosition;
    }

    public void setYLabelPosition(float pos) {
        this.mYLabelPosition = pos;
    }

}
