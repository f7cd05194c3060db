/*
 * Draws the left y-axis labels over a filled background band whose width grows with the longest
 * label, then draws each label at its pixel y plus the NRYAxis vertical shift. The band colour is
 * taken from the axis once, at construction.
 */
package com.newrelic.rpm.view.charting;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class NRYAxisRenderer extends YAxisRenderer {


    private Paint bgPaint;

    /**
     * Constructor.
     *
     * @param viewPortHandler the ViewPortHandler
     * @param yAxis           the associated y-axis
     * @param trans           the transformer
     */
    public NRYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);

        // Transparent for any other YAxis type, so the band is drawn but invisible.
        bgPaint = new Paint();
        if (yAxis instanceof NRYAxis) {
            bgPaint.setColor(((NRYAxis) yAxis).getXAxisLabelBackgroundColor());
        }
        else
            bgPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        // background behind the labels, sized by the longest label
        int largest = 0;
        // Counts characters, not pixels, so the band width is only an estimate of the text width.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            String label = mYAxis.getFormattedLabel(i);
            if (label != null && label.length() > largest) {
                largest = label.length();
            }
        }
        // The width allows 7 per character past fixedPosition; a 5-character label gives
        // Utils.convertDpToPixel(35).
        c.drawRect(0, 0, fixedPosition + Utils.convertDpToPixel(largest * 7), mViewPortHandler.contentBottom(), bgPaint);

        for (int i = 0; i < mYAxis.mEntryCount; i++) {

            String text = mYAxis.getFormattedLabel(i);

            // When the top entry is disabled, the last label is skipped.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                break;

            // positions holds x,y pairs; the odd slot is the pixel y of entry i.
            float y = positions[(i * 2) + 1];

            // The cast needs mYAxis to be an NRYAxis, which both charts supply.
            c.drawText(text, fixedPosition, ((NRYAxis)mYAxis).getYLabelPosition() + offset + y, mAxisLabelPaint);
        }
    }
}
