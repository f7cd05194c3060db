/*
 * Draws a horizontal divider line under RecyclerView rows whose view holder class is exactly a
 * given class, starting a fixed amount in from the row's left edge. onDrawOver runs after the rows
 * are drawn. It collects one line per qualifying child into a flat array and draws them all with a
 * single drawLines call.
 */
package com.newrelic.rpm.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetDividerDecoration extends RecyclerView.ItemDecoration {

    private final Class dividedClass;
    private final int inset;
    private final int height;
    private final Paint paint;

    /**
     * heightDp and insetDp are used unchanged as pixel values; height is also the stroke width of
     * the line.
     */
    public InsetDividerDecoration(final Class dividedClass, final int heightDp, final int insetDp, final int color) {
        this.dividedClass = dividedClass;
        this.inset = insetDp;
        height = heightDp;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(height);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean atleastOneDrawn = false;

        final int childCount = parent.getChildCount();
        // With fewer than two children on screen, no divider is drawn.
        if (childCount < 2) {
            return;
        }

        final RecyclerView.LayoutManager manager = parent.getLayoutManager();

        // Four floats per child (startX, startY, stopX, stopY), with child i at index i * 4.
        final float[] lines = new float[4 * childCount];

        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);

            // Compares classes exactly, so a holder of a subclass of dividedClass gets no divider.
            if(parent.getChildViewHolder(view).getClass() != dividedClass) {
                continue;
            }

            // No divider is drawn under an activated row, or directly above one (checked below).
            if(view.isActivated()) {
                continue;
            }

            final View nextView = i + 1 < childCount ? parent.getChildAt(i + 1) : null;

            if(nextView != null && nextView.isActivated()) {
                continue;
            }

            lines[i * 4 + 0] = manager.getDecoratedLeft(view) + inset;
            // The y value follows the row's translation, so the line moves with animated rows, and
            // it is lifted by the line height. A bottom of 200 with no translation and a height of
            // 2 gives y = 198.
            lines[i * 4 + 1] = manager.getDecoratedBottom(view) + (int) view.getTranslationY() - height;
            lines[i * 4 + 2] = manager.getDecoratedRight(view);
            lines[i * 4 + 3] = manager.getDecoratedBottom(view) + (int) view.getTranslationY() - height;

            atleastOneDrawn = true;
        }

        if(atleastOneDrawn) {
            c.drawLines(lines, paint);
        }
    }
}
