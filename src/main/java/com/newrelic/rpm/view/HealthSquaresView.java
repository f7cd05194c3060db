/*
 * Shows four counters side by side, each a text view with a colored square drawable at its start,
 * counting how many of a given set of ids fall into each health color of a model. init inflates
 * the four counters once per construction, gives them one shared layout params object and adds
 * them in red, orange, green, light-green order. setValues recounts by intersecting copies of the
 * model's color lists with the ids and restores the colored squares. It then shows the fourth
 * counter with its own count, turns every square purple, or hides the fourth counter, depending on
 * the service flag and the list-view flag.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.rollup.HealthStatusModel;
import com.newrelic.rpm.util.NRUtils;

import java.util.HashSet;

public class HealthSquaresView extends LinearLayout {

    /**
     * The four counters, created in init and updated in setValues; lightGreen is the only one
     * whose visibility is changed.
     */
    private NRTextView red, orange, green, lightGreen;
    /**
     * Built on the first getParams call and then shared by all four counters.
     */
    private LayoutParams params;

    /**
     * Gap in pixels between each square drawable and its count: 4 dp converted for the screen
     * density.
     */
    private int drawablePadding;

    public HealthSquaresView(Context context) {
        super(context);

        init(context);
    }

    public HealthSquaresView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HealthSquaresView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Each counter starts at "0". Inflating with attachToRoot false and then calling addView
     * explicitly fixes the order of the four in the row.
     */
    private void init(Context context) {
        drawablePadding = NRUtils.dpToPx(context, 4);

        red = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, HealthSquaresView.this, false);
        red.setLayoutParams(getParams());
        red.setText("0");
        red.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_red), null, null, null);
        red.setCompoundDrawablePadding(drawablePadding);

        orange = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, HealthSquaresView.this, false);
        orange.setLayoutParams(getParams());
        orange.setText("0");
        orange.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_yellow), null, null, null);
        orange.setCompoundDrawablePadding(drawablePadding);

        green = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, HealthSquaresView.this, false);
        green.setLayoutParams(getParams());
        green.setText("0");
        green.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_green), null, null, null);
        green.setCompoundDrawablePadding(drawablePadding);

        lightGreen = (NRTextView) LayoutInflater.from(context).inflate(R.layout.health_square_textview, HealthSquaresView.this, false);
        lightGreen.setLayoutParams(getParams());
        lightGreen.setText("0");
        lightGreen.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.health_square_light_green), null, null, null);
        lightGreen.setCompoundDrawablePadding(drawablePadding);

        addView(red);
        addView(orange);
        addView(green);
        addView(lightGreen);
    }

    /**
     * Each count is the size of the intersection of a color list with ids: a red list {1, 2, 3}
     * and ids {2, 3, 9} show "2". With a null model nothing changes except the redraw request.
     * isServerListView decides whether the fourth counter is shown at all.
     */
    public void setValues(HealthStatusModel model, HashSet<Long> ids, boolean isServerListView) {
        if (model != null) {
            HashSet<Long> redSet, orangeSet, greenSet;

            // If any one of the three lists is null, all three counts become 0, even for the lists
            // that are present.
            if (model.getRed() != null && model.getOrange() != null && model.getGreen() != null) {
                redSet = new HashSet<>(model.getRed());
                orangeSet = new HashSet<>(model.getOrange());
                greenSet = new HashSet<>(model.getGreen());
            } else {
                redSet = new HashSet<>();
                orangeSet = new HashSet<>();
                greenSet = new HashSet<>();
            }

            // retainAll works on the copies made above, so the model's own lists are left
            // untouched.
            redSet.retainAll(ids);
            orangeSet.retainAll(ids);
            greenSet.retainAll(ids);

            red.setText(String.valueOf(redSet.size()));
            orange.setText(String.valueOf(orangeSet.size()));
            green.setText(String.valueOf(greenSet.size()));

            // The colored squares are set again on every call, which undoes any purple squares
            // left by an earlier call.
            red.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_red), null, null, null);
            orange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_yellow), null, null, null);
            green.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_green), null, null, null);
            lightGreen.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_light_green), null, null, null);

            if (isServerListView) {

                if (model.isServiceAvailable()) {
                    lightGreen.setVisibility(VISIBLE);

                    HashSet<Long> lightGreenSet;

                    // The light-green list is checked on its own, so a null here gives 0 without
                    // affecting the other three counts.
                    if (model.getLightGreen() != null) {
                        lightGreenSet = new HashSet<>(model.getLightGreen());
                    } else {
                        lightGreenSet = new HashSet<>();
                    }

                    lightGreenSet.retainAll(ids);

                    lightGreen.setText(String.valueOf(lightGreenSet.size()));
                } else {
                    // When the service is unavailable, all four squares switch to the light purple
                    // drawable and the counts set above stay. Each call first restores the colored
                    // drawables above, so a later call with the service available shows them again.
                    lightGreen.setVisibility(VISIBLE);
                    red.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_lt_purple), null, null, null);
                    red.setCompoundDrawablePadding(drawablePadding);
                    orange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_lt_purple), null, null, null);
                    orange.setCompoundDrawablePadding(drawablePadding);
                    green.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_lt_purple), null, null, null);
                    green.setCompoundDrawablePadding(drawablePadding);
                    lightGreen.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.health_square_lt_purple), null, null, null);
                    lightGreen.setCompoundDrawablePadding(drawablePadding);
                }
            } else {
                // Outside the server list the fourth counter is removed from layout and its text
                // keeps the last value it was given.
                lightGreen.setVisibility(GONE);
            }
        }

        invalidate();
    }

    /**
     * Creates the params once: width and height wrap content, and weight 1 splits spare width
     * evenly among the four counters. The side margins are 4 raw pixels, not converted from dp.
     */
    private LayoutParams getParams() {
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.f);
            params.setMargins(4, 0, 4, 0);
        }

        return params;
    }
}
