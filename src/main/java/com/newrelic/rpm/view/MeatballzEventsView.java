/*
 * Draws a one-row heat map of event counts over time and shows the counts under the finger in a
 * popup. drawEventsMap groups each facet's time series into buckets, sums them across facets, and
 * adds one colored square per bucket, shaded between two theme colors by its share of the largest
 * sum. Touch handling maps the finger's x to a bucket, draws a vertical line there and fills the
 * popup with that bucket's lines. A short tap posts the bucket's begin time on the injected
 * EventBus. width comes from onSizeChanged and tableParent from onFinishInflate, and drawing and
 * touch handling both read them.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.meatballz.MeatballzEventSquareSelectedEvent;
import com.newrelic.rpm.model.meatballz.MBEventCount;
import com.newrelic.rpm.model.meatballz.MBEventTimeSeries;
import com.newrelic.rpm.model.meatballz.MeatballzEventFacet;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MeatballzEventsView extends LinearLayout
{
    /**
     * Set by NewRelicApplication injection in init; used only to post the selected square's time.
     */
    @Inject
    EventBus bus;

    Context mContext;

    /**
     * Minimum horizontal move, in pixels, before a drag redraws the line and popup.
     */
    float X_TOUCH_SLOP;
    float Y_TOUCH_SLOP;
    /**
     * Tap timeout in milliseconds; an UP sooner than this after its DOWN counts as a tap.
     */
    long TAP;


    private LayoutParams params;
    private LayoutParams textParams;
    private LayoutParams textParamStart;
    private LayoutParams textParamEnd;

    private int barHeight;

    static final int NONE = 0;
    static final int ONE_FINGER_DRAG = 1;
    int mode = NONE; // Default mode is "None"
    /**
     * Current and last drawn touch points; oldFirstFinger is the base for the drag slop test.
     */
    PointF firstFinger;
    PointF oldFirstFinger;

    /**
     * Size from onSizeChanged; width drives bucket count, touch mapping and popup width.
     */
    int height;
    int width;

    /**
     * Keyed by bucket index counting up from 0, as drawEventsMap fills them: summed counts, one
     * "name count" line per facet, and the begin time in minutes.
     */
    private SparseArrayCompat<Integer> buckets;
    private List<MeatballzEventFacet> events;
    private SparseArrayCompat<ArrayList<String>> toolTips;
    private SparseArrayCompat<Float> times;
    /**
     * Largest bucket sum, the full-strength point for square color.
     */
    int maxVal;
    private Drawable markDrawable;
    private View scaleLine;

    private LinearLayout legendParent;
    private LinearLayout tableParent;
    private TextView valueLabel;

    private PopupWindow mPopupWindow;
    private View popupView;

    private TextView leftTips;
    private TextView rightTips;
    private HeatmapXLabel xLabel;

    private Paint linePaint;
    /**
     * Gap in pixels kept at the top and bottom of the touch line.
     */
    private float lineMargins;

    int rows;
    private static final int LIST_VIEW_ROWS = 3;
    private StringBuffer sbLeft;
    private StringBuffer sbRight;
    private String total;
    private String value;
    private View toolTipParent;

    private LayoutInflater inflater;

    /**
     * Heat map end colors; index 0 is the low end and index 1 the high end.
     */
    int[] colors;

    public void setUpperXLabel(HeatmapXLabel heatmapXLabel)
    {
        xLabel = heatmapXLabel;
    }
    private long touchTime;

    public MeatballzEventsView(Context context)
    {
        super(context);
        init(context);
    }

    public MeatballzEventsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MeatballzEventsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Blends two ARGB colors channel by channel: each channel is start + (end - start) * percent,
     * cut to an int. With a red channel of 0 at the bottom, 200 at the top and percent 0.25, red
     * comes out 50. getColor passes percents from 0 to 1.
     */
    private static int colorForScale(double percent, int valueBottom, int valueTop)
    {

        final int startR = Color.red(valueBottom);
        final int startG = Color.green(valueBottom);
        final int startB = Color.blue(valueBottom);
        final int startA = Color.alpha(valueBottom);

        final int endR = Color.red(valueTop);
        final int endG = Color.green(valueTop);
        final int endB = Color.blue(valueTop);
        final int endA = Color.alpha(valueTop);

        final int a = (int) ((startA + (endA - startA) * percent));
        final int r = (int) ((startR + (endR - startR) * percent));
        final int g = (int) ((startG + (endG - startG) * percent));
        final int b = (int) ((startB + (endB - startB) * percent));

        return Color.argb(a, r, g, b);

    }

    private int screenWidth;

    private void init(Context ctxt)
    {
        // Injection runs first so bus is set before any touch can post to it.
        NewRelicApplication.getInstance().inject(this);
        this.setClickable(true);
        this.setFocusable(true);
        setWillNotDraw(false);

        sbRight = new StringBuffer();
        sbLeft = new StringBuffer();


        // Calculate actionbar height
        TypedValue tv = new TypedValue();
        // The theme's action bar height becomes barHeight, the popup's offset down from the top of
        // its anchor.
        ctxt.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        barHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        lineMargins = NRUtils.dpToPx(ctxt, 22);

        ViewConfiguration.get(ctxt);
        // Touch slop is an int, so the division truncates before widening: a slop of 24 px gives
        // an X slop of 3 and a Y slop of 12.
        X_TOUCH_SLOP = ViewConfiguration.get(ctxt).getScaledTouchSlop() / 8;
        Y_TOUCH_SLOP = ViewConfiguration.get(ctxt).getScaledTouchSlop() / 2;
        TAP = ViewConfiguration.getTapTimeout();

        value = ctxt.getString(R.string.value);
        total = ctxt.getString(R.string.total);
        colors = new int[3];
        mContext = ctxt;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the table layout as children of this view; the row container is looked up in
        // onFinishInflate.
        inflater.inflate(R.layout.view_heatmap_table, this);

        // Inflated without attaching, so the tooltip view lives only in the PopupWindow, not in
        // this layout.
        popupView = inflater.inflate(R.layout.view_mb_events_window, this, false);
        leftTips = (TextView) popupView.findViewById(R.id.mb_events_tooltip_left);
        rightTips = (TextView) popupView.findViewById(R.id.mb_events_tooltip_right);

        // tooltip popup
        mPopupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
        {
            mPopupWindow.setElevation(5.0f);
        }

        // Each square is full height with weight 1, so the squares split the row width evenly,
        // with 2 px on each side.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(2, 0, 2, 0);
        textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParamStart = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParamStart.leftMargin = 3;
        textParamEnd = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParamEnd.rightMargin = 3;


        colors[0] = ContextCompat.getColor(ctxt, R.color.heatmap_1);
        colors[1] = ContextCompat.getColor(ctxt, R.color.heatmap_2);
        markDrawable = ContextCompat.getDrawable(ctxt, R.drawable.legend_marker);
        linePaint = new Paint();
        // The line starts transparent; touches switch it to dark gray and back.
        linePaint.setColor(Color.TRANSPARENT);
        linePaint.setStrokeWidth(6);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Rebuilds the squares for a new list of facets and keeps toolTipParent as the popup anchor. A
     * null or empty list instead shows a placeholder text and a single tooltip line at index 0.
     */
    public void drawEventsMap(List<MeatballzEventFacet> events, View toolTipParent)
    {
        this.events = events;
        this.toolTipParent = toolTipParent;
        if (events != null && events.size() > 0)
        {
            rows = 1;
            // The first facet's series count sets the grouping used for every facet.
            int numBuckets = getBucketsForScreen(events.get(0).getTimeSeries().size());
            buckets = new SparseArrayCompat<>();
            toolTips = new SparseArrayCompat<>();
            times = new SparseArrayCompat<>();
            maxVal = 0;

            for (MeatballzEventFacet mbEvent : events)
            {
                // bucket restarts at 0 for each facet, so the i-th window of every facet adds into
                // the same bucket i and its tooltip list.
                int bucket = 0;
                int progress = 0;
                int timeSeriesBucket = 0;
                for (MBEventTimeSeries timeSeries : mbEvent.getTimeSeries())
                {

                    // progress keeps summing across series until a bucket closes.
                    for (MBEventCount count : timeSeries.getResults())
                    {
                        progress += count.getCount();
                    }

                    // numBuckets acts as the number of series passed before a bucket closes, so
                    // each bucket holds numBuckets + 1 series. With 3, series 0 to 3 form bucket 0
                    // and 4 to 7 form bucket 1; series after the last close are not added.
                    if (timeSeriesBucket >= numBuckets)
                    {

                        ArrayList<String> tooltip = toolTips.get(bucket) != null ? toolTips.get(bucket) : new ArrayList<String>();
                        tooltip.add(mbEvent.getName() + " " + String.valueOf(progress));
                        toolTips.put(bucket, tooltip);
                        int currentProgress = buckets.get(bucket) != null ? buckets.get(bucket) : 0;
                        buckets.put(bucket, progress + currentProgress);
                        // The stored time comes from the closing series, and a later facet
                        // overwrites an earlier one's time for the same bucket.
                        times.put(bucket, NRDateUtils.getBeginTimeMinutes(timeSeries.getBeginTimeSeconds()));
                        // maxVal compares the bucket total including this facet, so after the loop
                        // it is the largest sum.
                        maxVal = Math.max(maxVal, currentProgress + progress);
                        progress = 0;
                        bucket++;
                        timeSeriesBucket = 0;
                    }
                    else
                    {
                        timeSeriesBucket++;
                    }

                }
            }

            // Inflated without attaching; it replaces tableParent's old content below.
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.view_heatmap_table_row, tableParent, false);

            LinearLayout rowParent = (LinearLayout) row.findViewById(R.id.heatmap_row);
            // Indices 0 to size-1 match the keys, since bucket counts up from 0 with no gaps.
            for (int i = 0; i < buckets.size(); i++)
            {
                View square = new View(getContext());
                square.setLayoutParams(params);
                square.setBackgroundColor(getColor(buckets.get(i)));
                // The tag carries the bucket's begin time in minutes.
                square.setTag(times.get(i));
                rowParent.addView(square);

                int value = buckets.get(i);
            }

            tableParent.removeAllViews();
            tableParent.addView(row);
        }
        else  //hopefully won't happen
        {
            tableParent.removeAllViews();
            toolTips = new SparseArrayCompat<>();
            ArrayList<String> tips = new ArrayList<>();
            tips.add("No Event for this query");
            toolTips.put(0, tips);

            TextView nothing = new TextView(getContext());
            nothing.setLayoutParams(params);
            nothing.setBackgroundColor(Color.WHITE);
            nothing.setText("no events for this query");
            nothing.setTextColor(Color.BLACK);
            nothing.setGravity(Gravity.CENTER);
            nothing.setTextSize(20);
            MeatballzEventsView.LayoutParams textParams = new MeatballzEventsView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
            nothing.setLayoutParams(textParams);
            tableParent.addView(nothing);
        }

    }

    private int getBucketsForScreen(int size)
    {
        int buckets = 2;
        try
        {
            float box = NRUtils.convertDpToPx(mContext, 20);
            float screenBuckets = width / box;
            buckets = Math.round(size / screenBuckets);
        }
        catch (Exception ignored)
        {
        }
        return buckets;

    }

    /**
     * Maps a bucket sum to its heat color by its share of maxVal: 30 of 120 gives 0.25, a quarter
     * of the way from colors[0] to colors[1]. Zero gives white, and so does 0/0, since NaN fails
     * the > 0 test.
     */
    private int getColor(int value)
    {
        float percent = (float) value / (float) maxVal;

        return percent > 0.0 ? colorForScale(percent, colors[0], colors[1]) : Color.WHITE;
    }

    /**
     * Gives the index of the box under the touch, clamped to 0 and the last bucket. boxSize uses
     * integer division. With width 1000 and 20 buckets the box is 50; a touch at 130 gives 2, and
     * any touch under 50 gives 0.
     */
    private int getBucketValFromTouch(float touch)
    {
        int bucketValue = 0;
        // With no buckets yet this counts one box, so every touch maps to 0.
        int buckets = this.buckets != null ? this.buckets.size() : 1;
        float boxSize = width / buckets;
        bucketValue = Math.max(0, Math.min((int) (touch / boxSize), buckets - 1));

        return bucketValue;
    }

    /**
     * Splits the bucket's tooltip lines into two columns, odd positions left and even right: lines
     * A, B, C give left "A\nC\n" and right "B\n". The popup is placed only when it is not already
     * showing; later calls only change its text.
     */
    private void drawVals(int bucktNum)
    {

        int index = 0;
        List<String> tips = toolTips.get(bucktNum);
        sbRight.delete(0, sbRight.length());
        sbLeft.delete(0, sbLeft.length());

        for (String tip : tips)
        {
            if ((++index) % 2 == 0)
            {
                sbRight.append(tip);
                sbRight.append('\n');
            }
            else
            {
                sbLeft.append(tip);
                sbLeft.append('\n');
            }
        }

        leftTips.setText(sbLeft.toString());
        rightTips.setText(sbRight.toString());
        popupView.invalidate();

        if (!mPopupWindow.isShowing())
        {
            if (toolTipParent != null)
            {
                mPopupWindow.setContentView(popupView);
                mPopupWindow.setWidth(width);
                // Anchored at the top of toolTipParent, shifted down by the action bar height and
                // right by this view's left padding.
                mPopupWindow.showAtLocation(toolTipParent, Gravity.TOP, getPaddingLeft(), barHeight);
            }
            else
            {
                mPopupWindow.setContentView(popupView);
                mPopupWindow.setWidth(width);
                // With no anchor given, this view's grandparent serves as the anchor.
                View parent = (View) this.getParent().getParent();
                mPopupWindow.showAtLocation(parent, Gravity.TOP, getPaddingLeft(), barHeight);
            }
        }

    }

    /**
     * Hides the tooltip popup; the next drawVals shows it again.
     */
    private void resetVals()
    {
        if (mPopupWindow != null)
        {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Draws after the children so the touch line sits over the squares; it runs at touchX from
     * lineMargins below the top to lineMargins above the bottom, and is invisible while linePaint
     * is transparent.
     */
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        canvas.drawLine(touchX, height - lineMargins, touchX, lineMargins, linePaint);
    }

    /**
     * x of the last handled touch, shared by drawing, bucket lookup and the tap event.
     */
    private float touchX;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        boolean handledHere = false;

        final int action = event.getAction();

        switch (action)
        {
            // DOWN shows the line and popup at once, with no slop test, and sets the drag base.
            case MotionEvent.ACTION_DOWN:
                firstFinger = new PointF(event.getX(), event.getY());
                oldFirstFinger = firstFinger;
                mode = ONE_FINGER_DRAG;
                try
                {
                    // A negative x is mirrored: -5 becomes 5.
                    if (firstFinger.x < 0)
                    {
                        firstFinger.set(-firstFinger.x, firstFinger.y);
                    }
                    touchX = firstFinger.x;
                    drawVals(getBucketValFromTouch(touchX));
                    linePaint.setColor(Color.DKGRAY);
                    invalidate();
                }
                catch (Exception e)
                {
                    // Errors from lookup or popup placement are printed and the touch still counts
                    // as handled.
                    e.printStackTrace();
                }
                // Returning true keeps MOVE and UP events coming to this view.
                handledHere = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a short UP counts as a tap; a CANCEL posts no selection.
                touchTime = event.getEventTime() - event.getDownTime();
                if (action == MotionEvent.ACTION_UP && touchTime < TAP)
                {
                    if (times != null && times.size() > 0)
                    {
                        // Sends the begin time of the bucket under the last drawn line position,
                        // not the raw UP x.
                        bus.post(new MeatballzEventSquareSelectedEvent(times.get(getBucketValFromTouch(touchX))));
                    }
                }

                // Every UP or CANCEL hides the line and the popup.
                linePaint.setColor(Color.TRANSPARENT);
                resetVals();
                invalidate();
                handledHere = true;
                break;

            // Extra-finger events are left unhandled and return false.
            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop test compares against the point last drawn, so slow drags add up.
                firstFinger = new PointF(event.getX(), event.getY());
                // Covers a MOVE arriving with no earlier DOWN.
                if (oldFirstFinger == null)
                {
                    oldFirstFinger = firstFinger;
                }
                // With an X slop of 3, moving from 100 to 102 does nothing, while a move to 104
                // redraws and 104 becomes the new base.
                if (Math.abs(oldFirstFinger.x - firstFinger.x) > X_TOUCH_SLOP)
                {
                    try
                    {
                        if (firstFinger.x < 0)
                        {
                            firstFinger.set(-firstFinger.x, firstFinger.y);
                        }
                        else
                        {
                            firstFinger.set(firstFinger.x, firstFinger.y);
                        }
                        linePaint.setColor(Color.DKGRAY);
                        touchX = firstFinger.x;
                        oldFirstFinger = firstFinger;
                        drawVals(getBucketValFromTouch(touchX));
                        invalidate();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                handledHere = true;
                break;
        }

        return handledHere;
    }


    /**
     * Caches the size read by bucket sizing, touch mapping, the popup width and the line's length.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    /**
     * Looks up the row container that drawEventsMap fills; it stays null until this runs.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        tableParent = (LinearLayout) findViewById(R.id.heatmap_row_parent);
        valueLabel = (TextView) findViewById(R.id.heatmap_value_label);
    }
}
