package app.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;

import f0.l;

public final class LabelRenderer extends l {
    public final Paint backgroundPaint;

    public LabelRenderer(g0.g viewPortHandler, Y.i axis, Fa.e transformer) {
        super(viewPortHandler, axis, transformer);
        Paint paint = new Paint();
        this.backgroundPaint = paint;
        if (axis instanceof ChartYAxis) {
            paint.setColor(((ChartYAxis) axis).highlightColor);
        } else {
            // Colour 0 is fully transparent.
            paint.setColor(0);
        }
        this.f.setColor(((ChartYAxis) axis).textColor);
    }

    @Override
    public final void k(Canvas canvas, float xPos, float[] positions, float offset) {
        Y.i axis = this.i;
        int labelCount = axis.m;
        int maxLength = 0;
        for (int index = 0; index < labelCount; index++) {
            String label = axis.d(index);
            // Null labels are ignored when finding the widest one.
            if (label != null && label.length() > maxLength) {
                maxLength = label.length();
            }
        }
        // Background wide enough for the longest label.
        float width = g0.f_2.c(maxLength * 7) + xPos;
        g0.g viewPortHandler = (g0.g) this.b_2;
        float bottom = viewPortHandler.b.bottom;
        canvas.drawRect(0.0f, 0.0f, width, bottom, this.backgroundPaint);
        int count = axis.m;
        for (int index = 0; index < count; index++) {
            String label = axis.d(index);
            // When H is false, the last label is not drawn. When H is true, every label is drawn.
            if (!axis.H && index >= axis.m - 1) {
                return;
            }
            // positions holds x,y pairs, so index*2+1 is this label's y. For example, label 2
            // reads positions[5].
            canvas.drawText(label, xPos, ((ChartYAxis) axis).labelOffset + offset + positions[(index * 2) + 1], this.f);
        }
    }
}
