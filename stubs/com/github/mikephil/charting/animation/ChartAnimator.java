// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.ChartAnimator: the animation
// phases (charts are not animated here, so both phases stay at 1).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
    public void setPhaseX(float phase) { mPhaseX = phase; }
    public void setPhaseY(float phase) { mPhaseY = phase; }
}
