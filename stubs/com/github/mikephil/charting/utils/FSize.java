// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.FSize: a width and a height.
package com.github.mikephil.charting.utils;

public final class FSize {
    public float width;
    public float height;

    public FSize() {}

    public FSize(float width, float height) { this.width = width; this.height = height; }

    public static FSize getInstance(float width, float height) { return new FSize(width, height); }

    public static void recycleInstance(FSize instance) {}
}
