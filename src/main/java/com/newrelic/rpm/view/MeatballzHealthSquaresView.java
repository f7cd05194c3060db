/*
 * Shows a row of three counters, red, orange and green, each a number beside a colored square
 * icon. init inflates them from one layout, and setValues fills them from a SavedMeatballFilter,
 * computing the counts through MeatballzUtils when the filter lacks them. A filter with no
 * contexts turns the row into one text saying there are no reporting hosts.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.meatballz.MeatballzUtils;

public class MeatballzHealthSquaresView extends LinearLayout
{

    private LayoutParams params;
    private NRTextView red;
    private NRTextView orange;
    private NRTextView green;

    /**
     * Gap between icon and number: 4 dp in pixels.
     */
    private int drawablePadding;

    public MeatballzHealthSquaresView(Context context)
    {
        super(context);
        init(context);
    }

    public MeatballzHealthSquaresView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MeatballzHealthSquaresView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        drawablePadding = NRUtils.dpToPx(context, 4);

        // Inflated with this as parent for layout params but not attached; the addView calls at
        // the end add them in red, orange, green order.
        red = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, this, false);
        // All three share the one LayoutParams from getParams, each with weight 1, so they split
        // the row evenly.
        red.setLayoutParams(getParams());
        red.setText("0");
        red.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_red), null, null, null);
        red.setCompoundDrawablePadding(drawablePadding);

        orange = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, this, false);
        orange.setLayoutParams(getParams());
        orange.setText("0");
        orange.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_yellow), null, null, null);
        orange.setCompoundDrawablePadding(drawablePadding);

        green = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, this, false);
        green.setLayoutParams(getParams());
        green.setText("0");
        green.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_green), null, null, null);
        green.setCompoundDrawablePadding(drawablePadding);

        addView(red);
        addView(orange);
        addView(green);
    }

    /**
     * Each branch sets every view the other changes, so switching between filters with and without
     * contexts restores the icon and the two hidden counters.
     */
    public void setValues(SavedMeatballFilter filter)
    {
        if (filter.getContexts() != null)
        {
            if (!filter.hasHealthCounts())
            {
                MeatballzUtils.setHealthCounts(filter);
            }
            // The icon is set again here because the no-contexts branch removes it.
            red.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.health_square_red), null, null, null);

            orange.setVisibility(VISIBLE);
            green.setVisibility(VISIBLE);

            red.setText(String.valueOf(filter.getRedHealthCount()));
            orange.setText(String.valueOf(filter.getOrangeHealthCount()));
            green.setText(String.valueOf(filter.getGreenHealthCount()));
        }
        else
        {
            red.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            red.setText(getContext().getString(R.string.no_reporting_hosts));
            orange.setVisibility(GONE);
            green.setVisibility(GONE);
        }

    }

    /**
     * Builds the shared params once, on first use: wrap content, weight 1 and 4 px side margins.
     */
    private LayoutParams getParams()
    {
        if (params == null)
        {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(4, 0, 4, 0);
        }

        return params;
    }
}
