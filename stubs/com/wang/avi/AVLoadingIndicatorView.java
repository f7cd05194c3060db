// Stand-in for com.wang.avi.AVLoadingIndicatorView: a loading indicator view that can be shown, hidden
// and coloured (its animation is not drawn).
package com.wang.avi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private int indicatorColor = Color.WHITE;
    private String indicatorName = "BallPulseIndicator";

    public AVLoadingIndicatorView(Context context) { super(context); }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void show() { setVisibility(VISIBLE); }

    public void hide() { setVisibility(GONE); }

    /**
     * Shows at once, with no fade-in as in the library.
     */
    public void smoothToShow() { setAlpha(1f); setVisibility(VISIBLE); }

    /**
     * Hides at once, with no fade-out.
     */
    public void smoothToHide() { setVisibility(GONE); }

    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }

    public int getIndicatorColor() { return indicatorColor; }

    public void setIndicator(String indicatorName) { this.indicatorName = indicatorName; invalidate(); }

    public String getIndicator() { return indicatorName; }
}
