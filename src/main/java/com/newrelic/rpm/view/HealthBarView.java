/*
 * Draws a horizontal bar split into colored segments sized by the counts of red, yellow, green,
 * gray and light-green items. One of the setHealthValues overloads stores the counts, sets total
 * to their sum and calls invalidate. onSizeChanged records the view's bounds, and onDraw reads the
 * counts and bounds to lay the segments out left to right. The model-based overload first narrows
 * the model's id sets to the given items, and its two flags decide whether onDraw shows an
 * unavailable fill, a layout with separate gray and light-green segments, or one with the rest of
 * the bar filled gray.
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
import com.newrelic.rpm.model.rollup.HealthStatusModel;
import com.newrelic.rpm.util.NRViewUtils;

import java.util.HashSet;

/**
 * A healthbar meant to show how many out of a number of items have green or yellow/orange or red health status.
 */
public class HealthBarView extends View {
    private Context context;
    private Paint paint;

    private int width, height;
    Rect rect;
    private int inactiveColor;
    private int green, yellow, red, gray, ltGreen, total;
    private int redColor, yellowColor, greenColor, ltGreenColor, unavailableColor;
    private float density;

    private boolean isHawthornEnabled = false;
    private boolean isServiceAvailable = false;

    public HealthBarView(Context context) {
        super(context);
        init(context);
    }

    public HealthBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HealthBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With this flag true and isServiceAvailable starting false, onDraw paints the whole bar
        // in the unavailable color until the model overload supplies both flags.
        isHawthornEnabled = true;
        inactiveColor = ContextCompat.getColor(context, R.color.nr_health_inactive);
        redColor = ContextCompat.getColor(context, R.color.nr_health_red);
        yellowColor = ContextCompat.getColor(context, R.color.nr_health_yellow);
        greenColor = ContextCompat.getColor(context, R.color.nr_health_green);
        ltGreenColor = ContextCompat.getColor(context, R.color.nr_health_light_green);
        unavailableColor = ContextCompat.getColor(context, R.color.nr_health_light_purple);

        density = NRViewUtils.getDisplayDensity(context);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.nr_health_inactive));

        // Starting at all zero counts makes onDraw take the single-color branch, so the starting
        // total of 100 is never used in a division.
        red = yellow = green = gray = ltGreen = 0;
        total = 100;
    }

    /**
     * Set different numbers of good and not good items to determine lengths.
     */
    public void setHealthValues(int red, int yellow, int green, int gray, int lightGreen) {
        this.red = red;
        this.yellow = yellow;
        this.green = green;
        this.gray = gray;
        this.ltGreen = lightGreen;
        // total is zero only when every count is zero, and then onDraw draws a single inactive
        // fill without computing segment sizes. Gray alone gets the same fill, since gray is not
        // part of that check.
        total = red + yellow + green + gray + lightGreen;
        invalidate();
    }

    public void setHealthValues(int red, int yellow, int green, int gray) {
        this.red = red;
        this.yellow = yellow;
        this.green = green;
        this.gray = gray;
        // ltGreen is zeroed here so that a light-green count from an earlier five-argument call
        // does not stay in the drawing.
        this.ltGreen = 0;
        total = red + yellow + green + gray;
        invalidate();
    }

    public void setHealthValues(HealthStatusModel model, HashSet<Long> items, boolean isHawthornEnabled, boolean isServiceAvailable) {
        this.isHawthornEnabled = isHawthornEnabled;
        this.isServiceAvailable = isServiceAvailable;

        HashSet<Long> reds, oranges, greens, grays, lightGreens;

        // If any one of the red, orange or green lists is missing, all four sets start empty and
        // every count becomes zero.
        if (model.getRed() != null && model.getOrange() != null && model.getGreen() != null) {
            // Copying into new sets lets retainAll below trim them without changing the model's
            // own collections.
            reds = new HashSet<>(model.getRed());
            oranges = new HashSet<>(model.getOrange());
            greens = new HashSet<>(model.getGreen());
            grays = new HashSet<>(model.getGray());
        } else {
            reds = new HashSet<>();
            oranges = new HashSet<>();
            greens = new HashSet<>();
            grays = new HashSet<>();
        }

        // Keeps only the ids also found in items. For example, red ids {1, 2, 3} and items {2, 3,
        // 4} give a red count of 2.
        reds.retainAll(items);
        oranges.retainAll(items);
        greens.retainAll(items);
        grays.retainAll(items);

        // Light green is counted only when the flag is on. Otherwise the four-argument overload is
        // used, which resets the light-green count to zero.
        if (isHawthornEnabled) {
            if (model.getLightGreen() != null) {
                lightGreens = new HashSet<>(model.getLightGreen());
            } else {
                lightGreens = new HashSet<>();
            }
            lightGreens.retainAll(items);

            setHealthValues(reds.size(), oranges.size(), greens.size(), grays.size(), lightGreens.size());
        } else {
            setHealthValues(reds.size(), oranges.size(), greens.size(), grays.size());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;

        // The full-bar fills in onDraw use this rect, so it has to be rebuilt whenever the size
        // changes.
        rect = new Rect(0, 0, width, height);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isHawthornEnabled && !isServiceAvailable) {
            paint.setColor(unavailableColor);
            canvas.drawRect(rect, paint);
        }
        else if (red == 0 && yellow == 0 && green == 0 && ltGreen == 0) {
            paint.setColor(inactiveColor);
            canvas.drawRect(rect, paint);
        }
        else {
            // Each width comes from the helper using its count, total and the view width. Segments
            // are placed at running offsets, so each one starts where the one before it ends.
            int redSize = NRViewUtils.getSizeIntAsPercent(red, total, width);
            int yellowSize = NRViewUtils.getSizeIntAsPercent(yellow, total, width);
            int greenSize = NRViewUtils.getSizeIntAsPercent(green, total, width);
            int ltGreenSize = NRViewUtils.getSizeIntAsPercent(ltGreen, total, width);
            int graySize = NRViewUtils.getSizeIntAsPercent(gray, total, width);

            paint.setColor(redColor);
            canvas.drawRect(0, 0, redSize, height, paint);

            paint.setColor(yellowColor);
            canvas.drawRect(redSize, 0, redSize + yellowSize, height, paint);

            paint.setColor(greenColor);
            canvas.drawRect(redSize + yellowSize, 0, redSize + yellowSize + greenSize, height, paint);

            if (isHawthornEnabled) {

                // In this layout, gray and then light green follow the green segment at their
                // computed widths.
                paint.setColor(inactiveColor);
                canvas.drawRect(redSize + yellowSize + greenSize, 0, redSize + yellowSize + greenSize + graySize, height, paint);

                paint.setColor(ltGreenColor);
                canvas.drawRect(redSize + yellowSize + greenSize + graySize, 0, redSize + yellowSize + greenSize + graySize + ltGreenSize, height, paint);
            }
            else {

                // Without the flag, everything to the right of green up to the full width is
                // painted inactive. This covers the gray share and any space left by rounding.
                paint.setColor(inactiveColor);
                canvas.drawRect(redSize + yellowSize + greenSize, 0, width, height, paint);
            }
        }
    }
}
