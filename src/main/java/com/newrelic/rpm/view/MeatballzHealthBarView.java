/*
 * Holds three health counts and paints them as one bar whose section widths follow each count's
 * share of their sum. setHealthValues stores the counts and sum and requests a redraw;
 * onSizeChanged keeps the size and a full-size Rect. onDraw either fills that Rect with the
 * inactive color or lays the three sections left to right, each starting where the previous one
 * ended.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.util.NRViewUtils;

/**
 * A View which draws three colored sections side by side: red, yellow, green,
 * sized by their share of the total. When all values are zero the inactive color is drawn.
 */
public class MeatballzHealthBarView extends View
{
    private int inactiveColor;
    private int redColor;
    private int yellowColor;
    private int greenColor;
    private int height;
    private int width;
    private float density;
    private int red;
    private int yellow;
    private int green;
    private int total;
    Rect rect;

    private Paint paint;

    public MeatballzHealthBarView(Context context)
    {
        super(context);
        init(context);
    }

    public MeatballzHealthBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MeatballzHealthBarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctxt)
    {
        inactiveColor = ContextCompat.getColor(ctxt, R.color.nr_health_inactive);
        redColor = ContextCompat.getColor(ctxt, R.color.nr_health_red);
        yellowColor = ContextCompat.getColor(ctxt, R.color.nr_health_yellow);
        greenColor = ContextCompat.getColor(ctxt, R.color.nr_health_green);
        density = NRViewUtils.getDisplayDensity(ctxt);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(ctxt, R.color.nr_health_inactive));
        red = 0;
        yellow = 0;
        green = 0;
        // Counts change only through setHealthValues, which also resets total, so this starting
        // value never reaches the width math.
        total = 100;
    }

    public void setHealthValues(int r, int y, int g)
    {
        red = r;
        yellow = y;
        green = g;
        // total is the divisor for all three widths; with r=2, y=1, g=1 it is 4, and red's width
        // is computed from 2 against 4.
        total = red + yellow + green;
        invalidate();
    }

    public void setHealthValues(SavedMeatballFilter savedMeatballFilter)
    {
        // The filter's orange count fills the yellow section.
        setHealthValues(savedMeatballFilter.getRedHealthCount(), savedMeatballFilter.getOrangeHealthCount(), savedMeatballFilter.getGreenHealthCount());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        width = w;
        height = h;
        // The Rect is built only here, and the all-zero branch of onDraw paints it.
        rect = new Rect(0, 0, width, height);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (red == 0 && yellow == 0 && green == 0)
        {
            paint.setColor(inactiveColor);
            canvas.drawRect(rect, paint);
        }
        else
        {
            // Widths are computed one by one; each later section starts at the sum of the earlier
            // widths.
            int sectRed = NRViewUtils.getSizeIntAsPercent(red, total, width);
            int sectYel = NRViewUtils.getSizeIntAsPercent(yellow, total, width);
            int sectGreen = NRViewUtils.getSizeIntAsPercent(green, total, width);

            paint.setColor(redColor);
            canvas.drawRect(0, 0, sectRed, height, paint);
            paint.setColor(yellowColor);
            canvas.drawRect(sectRed, 0, sectRed + sectYel, height, paint);
            paint.setColor(greenColor);
            canvas.drawRect(sectRed + sectYel, 0, sectRed + sectYel + sectGreen, height, paint);
        }
    }
}
