// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.DataRenderer: base of the data
// renderers, with the animator and paints (nothing is drawn here).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer extends Renderer {
    protected ChartAnimator mAnimator;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mAnimator = animator;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public Paint getPaintRender() { return mRenderPaint; }
    public Paint getPaintValues() { return mValuePaint; }

    /**
     * These four are abstract in MPAndroidChart, and each concrete renderer sets up its buffers
     * and draws there; in this stub they are empty and draw nothing.
     */
    public void initBuffers() {}
    public void drawData(Canvas c) {}
    public void drawValues(Canvas c) {}
    public void drawExtras(Canvas c) {}
}
