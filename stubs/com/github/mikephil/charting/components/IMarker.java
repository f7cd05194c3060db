// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.IMarker: the view shown for a
// highlighted entry (charts hold it; they are not drawn).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    MPPointF getOffset();

    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    void draw(Canvas canvas, float posX, float posY);

    default void refreshContent(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {}
}
