// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry: a bar, either one value or
// a stack of values (y is then their sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;

    public BarEntry(float x, float y) { super(x, y); }

    public BarEntry(float x, float y, Object data) { super(x, y, data); }

    public BarEntry(float x, float[] vals) { super(x, sum(vals)); mYVals = vals; }

    public BarEntry(float x, float[] vals, Object data) { super(x, sum(vals), data); mYVals = vals; }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return mYVals; }
    public void setVals(float[] vals) { setY(sum(vals)); mYVals = vals; }
    public boolean isStacked() { return mYVals != null; }

    /**
     * This stub clones the stacked values, whereas MPAndroidChart's BarEntry.copy gives the copy
     * the same array.
     */
    @Override
    public BarEntry copy() { return mYVals != null ? new BarEntry(getX(), mYVals.clone(), getData()) : new BarEntry(getX(), getY(), getData()); }
}
