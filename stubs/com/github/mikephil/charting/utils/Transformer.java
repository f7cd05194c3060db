// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Transformer: maps chart values to
// pixels of the content rectangle (a linear scale per axis; y grows upwards).
package com.github.mikephil.charting.utils;

public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float xMin = 0f, xRange = 1f, yMin = 0f, yRange = 1f;
    private boolean inverted = false;

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin; xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin; yRange = deltaY == 0f ? 1f : deltaY;
    }

    public void prepareMatrixOffset(boolean inverted) { this.inverted = inverted; }

    /** Converts (x, y) value pairs in place into pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - xMin) / xRange * mViewPortHandler.contentWidth();
            float fy = (pts[i + 1] - yMin) / yRange;
            pts[i + 1] = inverted ? mViewPortHandler.contentTop() + fy * mViewPortHandler.contentHeight()
                    : mViewPortHandler.contentBottom() - fy * mViewPortHandler.contentHeight();
        }
    }

    /** Converts pixel pairs in place back into values. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float w = mViewPortHandler.contentWidth(), h = mViewPortHandler.contentHeight();
            pixels[i] = xMin + (w == 0f ? 0f : (pixels[i] - mViewPortHandler.contentLeft()) / w) * xRange;
            float fy = h == 0f ? 0f : (inverted ? pixels[i + 1] - mViewPortHandler.contentTop() : mViewPortHandler.contentBottom() - pixels[i + 1]) / h;
            pixels[i + 1] = yMin + fy * yRange;
        }
    }
}
