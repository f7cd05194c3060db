// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine: a marker line at
// one axis value, with a label, colour and width.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/**
 * A line at one axis value, with a label, line style and label position; setLineWidth clamps to
 * 0.2 to 12 dp and stores the width in pixels.
 */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private float mLimit;
    private String mLabel = "";
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;
    private DashPathEffect mDashPathEffect = null;
    private android.graphics.Paint.Style mTextStyle = android.graphics.Paint.Style.FILL_AND_STROKE;

    public LimitLine(float limit) { mLimit = limit; }

    public LimitLine(float limit, String label) { mLimit = limit; mLabel = label; }

    public float getLimit() { return mLimit; }
    public String getLabel() { return mLabel; }
    public void setLabel(String label) { mLabel = label; }
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(12f, width))); }
    public float getLineWidth() { return mLineWidth; }
    public void setLineColor(int color) { mLineColor = color; }
    public int getLineColor() { return mLineColor; }
    public void setLabelPosition(LimitLabelPosition pos) { mLabelPosition = pos; }
    public LimitLabelPosition getLabelPosition() { return mLabelPosition; }
    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }
    public void setTextStyle(android.graphics.Paint.Style style) { mTextStyle = style; }
    public android.graphics.Paint.Style getTextStyle() { return mTextStyle; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase); }
    public void disableDashedLine() { mDashPathEffect = null; }
}
