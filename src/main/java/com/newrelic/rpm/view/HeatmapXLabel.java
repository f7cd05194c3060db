/*
 * Draws one text label that follows a finger across a heatmap's x axis. setXVals gives one string
 * per bucket. Touch events store the x position, pick the bucket under it, choose the text
 * alignment and label, and request a redraw; onDraw paints the label near the touch point. The
 * view shows itself on touch down and hides itself on up or cancel. onSizeChanged must have run,
 * and setXVals must have been given a non-empty array, before any touch, because the bucket math
 * divides by the bucket count and indexes xVals.
 */
package com.newrelic.rpm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.util.NRUtils;

public class HeatmapXLabel extends View {
    private static final String TAG = HeatmapXLabel.class.getSimpleName();
    /**
     * Both colors are filled in from the same color resource by the generated binding during init;
     * textColor goes to the label paint and bgColor to bgPaint.
     */
    @BindColor(R.color.colorChartFontPrimary)
    int textColor;
    @BindColor(R.color.colorChartFontPrimary)
    int bgColor;
    private Paint textPaint, bgPaint;
    private String label;
    private String[] xVals;
    private float textWidth;
    private int textY;
    /**
     * Horizontal position of the last touch, never less than 10 pixels.
     */
    private float touchX;
    /**
     * buckets equals the length of xVals; xBucket is the current index into xVals.
     */
    private int buckets, xBucket, height, width;
    private Context context;
    private Rect labelRect;
    private RectF background;

    public HeatmapXLabel(Context context) {
        super(context);
        init(context);
    }

    public HeatmapXLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeatmapXLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The context is cast to an Activity, so this view must be created with an Activity
        // context. Binding runs before the paints are built, so they get the resolved colors.
        ButterKnife.bind(this, (Activity) context);

        setWillNotDraw(false);

        background = new RectF(0, 0, 10, 10);
        labelRect = new Rect();

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(NRUtils.dpToPx(context, 14f));
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        // An alpha of 10 out of 255 makes this paint almost transparent.
        bgPaint.setAlpha(10);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        label = "";

    }

    public void setXVals(String[] xVals) {
        this.xVals = xVals;
        this.buckets = (xVals != null) ? this.xVals.length : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // A touch left of 10 pixels is treated as 10, so the label never starts at the very edge.
        touchX = (event.getX() < 10) ? 10 : event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setVisibility(VISIBLE);
                handled = true;

                drawVals();
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                handled = true;

                drawVals();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handled = true;

                setVisibility(GONE);
                invalidate();
                break;
        }
        return handled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;
        width = w;

        // The baseline sits two-thirds of the way down: a height of 90 gives 90 - 30 = 60.
        textY = height - (height / 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.e(TAG, "in onDraw canvas w : " + String.valueOf(canvas.getWidth()) + " h : " + String.valueOf(canvas.getHeight()));

        if (label != null) {
            // The label is drawn a quarter of its measured width right of the touch: touchX 100
            // and textWidth 40 give x = 110.
            canvas.drawText(label, (float) (touchX + textWidth * 0.25), textY, textPaint);
        }
    }

    /**
     * The bucket width comes from integer division before it becomes a float: a width of 300 with
     * 10 buckets gives 30. A touch at 100 rounds 3.33 to bucket 3; a touch at 295 rounds 9.83 to
     * 10.
     */
    private int getBucketValFromTouch(float touchX) {
        float bucketWidth = width / buckets;
        int val = Math.round(touchX / bucketWidth);
        // keep the bucket within the bounds of xVals
        return (val >= 0) ? Math.min(val, buckets - 1) : 0;
    }

    private void drawVals() {
        xBucket = getBucketValFromTouch(touchX);

        // Alignment keeps the text on screen near the edges. With 10 buckets, buckets 0-2 align
        // left so the text runs rightward, 8-9 align right, and 3-7 stay centered.
        if (xBucket < 3) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (xBucket > buckets - 3) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        label = xVals[xBucket];
        // A one-character label is measured as "123", so short labels get the same offset as
        // three-character ones.
        textWidth = textPaint.measureText(label.length() > 1 ? label : "123");
    }
}
