// Stand-in for android.support.v7.widget.CardView (support library): a FrameLayout with card corners and elevation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private float radius;

    public CardView(Context context) { super(context); }
    public CardView(Context context, AttributeSet attrs) { super(context, attrs); }
    public CardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setCardBackgroundColor(int color) { setBackgroundColor(color); }
    /**
     * Only stored; corners are never rounded or clipped, unlike the support CardView.
     */
    public void setRadius(float radius) { this.radius = radius; }
    public float getRadius() { return radius; }
    public void setCardElevation(float elevation) { setElevation(elevation); }
    public float getCardElevation() { return getElevation(); }
    public void setUseCompatPadding(boolean useCompatPadding) {}
    public void setContentPadding(int left, int top, int right, int bottom) { setPadding(left, top, right, bottom); }
}
