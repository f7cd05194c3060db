/*
 * Draws the left y-axis labels over a filled band that runs from the left edge to just past the
 * longest label. The band colour and the label colour are copied from a ChartYAxis once, in the
 * constructor. Each label is also shifted vertically by the axis's labelOffset.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class LabelRenderer extends YAxisRenderer {
    public final Paint backgroundPaint;

    public LabelRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer transformer) {
        super(viewPortHandler, axis, transformer);
        Paint paint = new Paint();
        this.backgroundPaint = paint;
        // An axis that is not a ChartYAxis gets colour 0, which is fully transparent, so no band
        // shows.
        if (axis instanceof ChartYAxis) {
            paint.setColor(((ChartYAxis) axis).highlightColor);
        } else {
            paint.setColor(0);
        }
        // This cast requires the axis to be a ChartYAxis.
        this.mAxisLabelPaint.setColor(((ChartYAxis) axis).textColor);
    }

    @Override
    protected final void drawYLabels(Canvas canvas, float xPos, float[] positions, float offset) {
        YAxis axis = this.mYAxis;
        int labelCount = axis.mEntryCount;
        int maxLength = 0;
        // The first pass only counts characters; for example, a longest label of 5 characters
        // gives 35 dp, converted to pixels, plus xPos.
        for (int index = 0; index < labelCount; index++) {
            String label = axis.getFormattedLabel(index);
            if (label != null && label.length() > maxLength) {
                maxLength = label.length();
            }
        }
        // Background wide enough for the longest label.
        float width = Utils.convertDpToPixel(maxLength * 7) + xPos;
        ViewPortHandler viewPortHandler = this.mViewPortHandler;
        float bottom = viewPortHandler.contentBottom();
        // The band is drawn before any text so the labels sit on top of it. It covers the view
        // from the top down to the bottom of the content area.
        canvas.drawRect(0.0f, 0.0f, width, bottom, this.backgroundPaint);
        int count = axis.mEntryCount;
        for (int index = 0; index < count; index++) {
            String label = axis.getFormattedLabel(index);
            // With the top label turned off, the loop stops at the last index, so only that label
            // is skipped.
            if (!axis.isDrawTopYLabelEntryEnabled() && index >= axis.mEntryCount - 1) {
                return;
            }
            // positions holds x,y pairs, so a label's y is at index*2+1. labelOffset is added to
            // that y, so ChartView's -8 lifts every label.
            canvas.drawText(label, xPos, ((ChartYAxis) axis).labelOffset + offset + positions[(index * 2) + 1], this.mAxisLabelPaint);
        }
    }
}
